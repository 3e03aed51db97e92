/*
 * Writes the contacts that a ContactLogic holds in memory to a GBK-encoded CSV file on a
 * background thread that exportContacts starts. exportContactProcess opens the streams and writes
 * the title line. It then writes one row per contact through exportContactInfo, and each written
 * row posts a delayed handler message that counts it and reports progress to the callback.
 * cancelExportContact takes the same lock as the row loop, so a cancel lands between rows: it
 * clears the run flag, closes the shared streams and deletes the file.
 */
package com.huawei.contacts;

import android.os.Handler;
import android.os.Message;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataCallBack;
import com.huawei.utils.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * THREAD_LOCK is static, so rows and cancels of every instance are serialized against each other,
 * not just within one export.
 */
public class ExportContact {
    /**
     * 线程锁
     */
    public final static Object THREAD_LOCK = new Object();
    /**
     * 列分隔符
     */
    public final static String COLUMN_SEPARATOR = ",";
    /**
     * 换行标识
     */
    public final static String NEW_LINE = "\r\n";
    
    /**
     * 导出文件对象
     */
    private File contactFile = null;
    
    /**
     * 流对象
     */
    private FileOutputStream fileOutputStream = null;
    
    /**
     * 写流对象
     */
    private BufferedWriter bufferedWriter = null;
    
    /**
     * 通讯录管理对象
     */
    private ContactLogic contactLogic;
    
    /**
     * 导出联系人成功后回调接口
     */
    private DataCallBack.DataExportCallBack exportCallBack = null;

    /**
     * 成功导出联系人数量
     */
    private int exportContactCount = 0;
    
    /**
     * 所有联系人数目
     */
    private int totalContactCount = 0;
    
    /**
     * 导出联系人线程
     */
    private Thread exportContactThread;
    
    /**
     * 线程运行标记
     */
    private boolean isThreadRun = true;

    /**
     * .csv标题
     */
    private String fileTitle = "";
    
    /**
     * 回调消息
     */
    private Handler callbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only this handler increments the count, so the reported number trails the rows
            // written by about 100 ms.
            exportContactCount++;
            // Messages are sent only when exportCallBack is non-null, so this call never runs
            // without a callback.
            exportCallBack.onExportSuccessful(totalContactCount, exportContactCount);
        }
    };

    /**
     * 导出通讯录构造方法
     * @param targetFile
     * @param exportCallBack
     * @param contactLogic
     * @param titleString  .csv标题
     */
    public ExportContact (File targetFile, DataCallBack.DataExportCallBack exportCallBack,ContactLogic contactLogic,String titleString) {
        this.exportCallBack = exportCallBack;
        this.contactFile = targetFile;
        this.contactLogic = contactLogic;
        this.fileTitle = titleString;
    }
    
    /**
     * 启动导出联系人线程
     */
    public void exportContacts () {
        exportContactThread = new Thread(new Runnable() {
            @Override
            public void run () {
                exportContactProcess();
            }
        });
        exportContactThread.start();
    }
    
    /**
     * 导出通讯录过程
     */
    public void exportContactProcess () {
        List<PersonalContact> contactList = contactLogic.getAllContactsInMemory();
        // The total is set before any row message is posted, so every callback sees the full
        // total; an empty list returns before the file is opened, so no file is created and no
        // callback fires.
        totalContactCount = contactList.size();
        if (totalContactCount == 0) {
            //没有联系人数据
            return;
        } 
        
        try {
            fileOutputStream = new FileOutputStream(contactFile);
            // The title line is written first as the header row, before any contact row.
            bufferedWriter= new BufferedWriter(new OutputStreamWriter(fileOutputStream,"GBK"));
            bufferedWriter.write(fileTitle + NEW_LINE);
            for (int i = 0; i < contactList.size(); i++) {
                // The lock is taken per row, so a cancel can run between two rows; after it, the
                // loop keeps iterating but writes nothing because isThreadRun is false.
                synchronized (THREAD_LOCK) {
                    if(isThreadRun){
                        if (exportContactInfo(contactList.get(i)) && exportCallBack != null) {
                            // Each written row is posted 100 ms later to the handler, so the
                            // callback runs on the handler's thread rather than this worker.
                            callbackHandler.sendEmptyMessageDelayed(0, 100);
                        }
                    }
                }
            }
            
        }catch (Exception e) {
            LogSDK.e("export error.");
        } finally {
            // Runs after a cancel as well, closing streams that may already be closed; any close
            // error is only logged.
            streamClose();
        }
    }
    
    /**
     * 导出单条记录
     * @param contact
     * @return whether the row was written
     */
    private boolean exportContactInfo (PersonalContact contact) {
        StringBuffer stringBuffer = new StringBuffer();
        // Row layout: a leading empty column, name, number one, email, address, an empty
        // enterprise column, department, mobile, office, definition, call type, then a trailing
        // empty column; for example, name Li with only number 123 and call type X gives
        // ",Li,123,,,,,,,,X,,".
        stringBuffer.append(COLUMN_SEPARATOR);
        //姓名
        stringBuffer.append(csvField(contact.getName()) + COLUMN_SEPARATOR);
        //号码1
        stringBuffer.append((StringUtil.isNotEmpty(contact.getNumberOne()) ? csvField(contact.getNumberOne()) : "") + COLUMN_SEPARATOR); 
        //邮箱
        stringBuffer.append((StringUtil.isNotEmpty(contact.getEmail()) ? csvField(contact.getEmail()) : "") + COLUMN_SEPARATOR);
        //地址
        stringBuffer.append((StringUtil.isNotEmpty(contact.getAddress()) ? csvField(contact.getAddress()) : "") + COLUMN_SEPARATOR);
        //企业
        stringBuffer.append(COLUMN_SEPARATOR);
        //部门
        stringBuffer.append((StringUtil.isNotEmpty(contact.getDepartmentName()) ? csvField(contact.getDepartmentName()) : "") + COLUMN_SEPARATOR);
        //手机电话
        stringBuffer.append((StringUtil.isNotEmpty(contact.getMobilePhone()) ? csvField(contact.getMobilePhone()) : "") + COLUMN_SEPARATOR);
        //固定电话
        stringBuffer.append((StringUtil.isNotEmpty(contact.getOfficePhone()) ? csvField(contact.getOfficePhone()) : "") + COLUMN_SEPARATOR);
        //定义
        stringBuffer.append((StringUtil.isNotEmpty(contact.getDefinition()) ? csvField(contact.getDefinition()) : "") + COLUMN_SEPARATOR);
        //通话类型
        stringBuffer.append(contact.getCallType()+ COLUMN_SEPARATOR);
        
        stringBuffer.append(COLUMN_SEPARATOR);
        
        stringBuffer.append(NEW_LINE);
        try {
            bufferedWriter.write(stringBuffer.toString());
            return true;
        } catch (Exception e) {
            // A failed write is logged, not counted, and the export moves on to the next contact.
            LogSDK.e("export error."); 
            return false;
        }
    }

    /**
     * A value holding a separator or a line break is quoted, with its quotes doubled, so it stays
     * one column of one row.
     */
    private static String csvField (String value) {
        // (?s) lets the dot match line breaks, so any comma, CR or LF triggers quoting; for
        // example, a,"b" becomes "a,""b""" while a value with quotes but no separator passes
        // unchanged.
        if (value == null || !value.matches("(?s).*[,\r\n].*")) {
            return value;
        }
        return "\"" + value.replace("\"", "\"\"") + "\"";
    }
    
    /**
     * 取消导出联系人
     * @return
     */
    public boolean cancelExportContact(){
        synchronized (THREAD_LOCK) {
            isThreadRun = false;
            streamClose();
            // Returns false only when the file exists and cannot be deleted.
            if(contactFile.exists()){
                boolean ret =  contactFile.delete();
                if(!ret){
                    return false;
                }
            }
            return true;
        }
    }
    
    /**
     * 关闭流对象
     */
    private void streamClose(){
        // Each stream closes in its own try, so a failure on the writer still lets the file stream
        // close; a stream that was never opened throws here and is only logged.
        try {
            bufferedWriter.close();
        } catch (Exception e) {
            LogSDK.e("stream close error.");
        }
        
        try {
            fileOutputStream.close();
        } catch (Exception e) {
            LogSDK.e("stream close error.");
        }
    }
}
