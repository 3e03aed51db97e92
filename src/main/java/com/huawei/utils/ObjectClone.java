/*
 * Makes a deep copy of an object by serializing it to a byte array and reading it back; a null
 * input gives null.
 */
package com.huawei.utils;

import com.huawei.common.LogSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectClone {
    
    public final static Object deepClone(Object oldObject) {
        if (oldObject == null) {
            return null;
        }
        
        Object tagetObject = null;
        ObjectOutputStream objectOutputStream = null;
        ObjectInputStream objectInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // Every object reachable from oldObject must be Serializable; otherwise writeObject
            // throws an IOException, which is logged, and null is returned.
            objectOutputStream.writeObject(oldObject);
            ByteArrayInputStream byteArrayInputStream =
                new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            try {
                // A class that cannot be resolved on read also leaves the result null, so callers
                // must read null as a failed copy as well as a null input.
                tagetObject = objectInputStream.readObject();
            } catch (ClassNotFoundException e) {
                LogSDK.i("ObjectClone error.");
            }
        } catch (IOException e) {
            LogSDK.i("ObjectClone error.");
        }
        return tagetObject;
    }
    
}
