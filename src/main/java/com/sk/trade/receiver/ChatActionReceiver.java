/*
 * Handles the Reply action of a chat notification: when the action matches Constant.KEY_REPLY and
 * extras exist, it reads the ChatContactModel put under list and shows its customer id and name in
 * a toast.
 */
package com.sk.trade.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sk.trade.model.response.ChatContactModel;
import com.sk.trade.utils.Constant;

public class ChatActionReceiver extends BroadcastReceiver {
    private ChatContactModel model = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Constant.KEY_REPLY.equals(intent.getAction())) {
            if (intent.getExtras() != null) {
                model = intent.getParcelableExtra("list");
                System.out.println("name " + model.getCustomerName());
                Toast.makeText(context, "Message ID: " + model.getCustomerid() + "\nMessage: " + model.getCustomerName(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
