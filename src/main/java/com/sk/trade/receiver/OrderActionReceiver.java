/*
 * Handles the Confirm and Cancel buttons of an order notification. It parses the order JSON from
 * the list extra, opens HandleNotificationActivity with that JSON and an action of Confirmed or
 * Rejected, then removes the notification by the id extra.
 */
package com.sk.trade.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.sk.trade.activity.HandleNotificationActivity;
import com.sk.trade.model.OrdersModel;

public class OrderActionReceiver extends BroadcastReceiver {
    private OrdersModel model = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras() != null) {
            System.out.println(intent.getStringExtra("list"));
            model = new Gson().fromJson(intent.getStringExtra("list"), OrdersModel.class);
        }
        // Action names are compared ignoring case; any other action opens nothing but still
        // cancels the notification.
        if (intent.getAction().equalsIgnoreCase("CONFIRM")) {
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
            context.startActivity(new Intent(context, HandleNotificationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("list", intent.getStringExtra("list"))
                    .putExtra("action", "Confirmed")
            );
        } else if (intent.getAction().equalsIgnoreCase("CANCEL")) {
            context.startActivity(new Intent(context, HandleNotificationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("list", intent.getStringExtra("list"))
                    .putExtra("action", "Rejected")
            );
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancel only removes a notification that was posted with this same id, which the
        // notification's action carries.
        manager.cancel(intent.getIntExtra("id", 0));
    }
}
