/*
 * Abstract base for handlers of messages identified by cmdID; subclasses supply the command ID,
 * broadcast action and response handling, while onRequest only logs by default.
 */
package com.huawei.common;

import android.content.Intent;

import com.huawei.data.BaseResponseData;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.service.eSpaceService;

public abstract class IpMessageHandler {

	public abstract int cmdID();

	public abstract void onResponse(BaseMsg msg);

	public abstract String getAction();

	public void onRequest(BaseMsg msg) {
		LogSDK.d("no onRequest defined for " + msg.info().toString());
	}

	public void onError(BaseMsg msg, int errorCode) {
		String action = getAction();
		// With a null action the failure is only logged; otherwise a broadcast carries the wrapped
		// message as "data" and errorCode as "result".
		if (action != null) {
			BaseResponseData data = new BaseResponseData(msg);

			Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtra("data", data);
			intent.putExtra("result", errorCode);
			eSpaceService.postBroadcast(intent);
		}

		LogSDK.i("Request FaildCmdID=" + cmdID() + ",action=" + action+",status="+errorCode);
	}

}
