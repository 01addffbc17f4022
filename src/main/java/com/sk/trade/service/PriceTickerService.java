/*
 * Keeps a background SignalR hub connection and turns what the hubs send into local broadcasts and
 * system notifications. onStartCommand queues each start on a one-thread executor: a start with
 * type 1 stores item ids for the price feed, any other start with extras stores the objectIdLIst
 * string, and each either connects through startSignalR or, on a live connection, subscribes at
 * once. startSignalR makes the three hub proxies, waits for the connection, then subscribes to
 * notifications, chat and the feed. Hub handlers post their work to the main thread, where price
 * ticks and messages from the open chat go out as local broadcasts and order events and other chat
 * messages become notifications.
 */
package com.sk.trade.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sk.trade.R;
import com.sk.trade.activity.ChatActivity;
import com.sk.trade.activity.SearchProductActivity;
import com.sk.trade.model.OrdersModel;
import com.sk.trade.model.Subscribe;
import com.sk.trade.model.response.ChatContactModel;
import com.sk.trade.receiver.ChatActionReceiver;
import com.sk.trade.receiver.OrderActionReceiver;
import com.sk.trade.signalr.Action;
import com.sk.trade.signalr.ConnectionState;
import com.sk.trade.signalr.ErrorCallback;
import com.sk.trade.signalr.SignalRFuture;
import com.sk.trade.signalr.hubs.HubConnection;
import com.sk.trade.signalr.hubs.HubProxy;
import com.sk.trade.signalr.transport.ClientTransport;
import com.sk.trade.signalr.transport.ServerSentEventsTransport;
import com.sk.trade.utils.Constant;
import com.sk.trade.utils.SharePrefs;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Started service that keeps one SignalR hub connection for price ticks, order notifications and
 * chat messages. Every start after the first reuses that connection while it is up.
 */
public class PriceTickerService extends Service {

    /**
     * Null before the first connect and again at any start that finds it Disconnected; only
     * mExecutor's thread assigns it.
     */
    private HubConnection mHubConnection;
    /**
     * Item ids from the latest type 1 start; until one arrives, subscribeToFeed sends nothing.
     */
    private List<Integer> list = null;
    /**
     * The three proxies are created together on each new connection in startSignalR and are null
     * before the first one.
     */
    private HubProxy priceProxy;
    private HubProxy notifyProxy;
    private HubProxy chatHubProxy;
    /**
     * Main-thread handler made in onCreate; every hub handler posts to it, so broadcasts and
     * notifications are built on the main thread.
     */
    private Handler mHandler;
    /**
     * String from the objectIdLIst extra of the latest non-type-1 start; after each chat message
     * it is sent with READ_MESSAGE_REQUEST unless null or empty.
     */
    private String objectIdList=null;
    /**
     * One thread only, so a start blocked in startSignalR delays every later start until the
     * connection is up or fails.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(Looper.getMainLooper());

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base class's default restart mode is returned unchanged, before the queued work has
        // run.
        int restartMode = super.onStartCommand(intent, flags, startId);
        // Each start is handled on mExecutor's one thread, in the order the starts arrive, so
        // startSignalR waits for the connection there and not on the main thread.
        mExecutor.execute(() -> {
            try {
                // A connection that failed or dropped is opened again by this start.
                if (mHubConnection != null && mHubConnection.getState() == ConnectionState.Disconnected) {
                    mHubConnection = null;
                }
                if (intent != null && intent.getExtras() != null) {

                    // A missing type extra reads as 0, so such a start is handled as a chat start.
                    int type = intent.getIntExtra("type", 0);
                    if (type == 1) {
                        // Replaces the previous ids; subscribeToFeed sends the new list whether it
                        // runs after connecting or at once.
                        list = intent.getIntegerArrayListExtra("list");
                        if (mHubConnection == null) {
                            this.startSignalR();
                        } else {
                            subscribeToFeed();
                        }
                    } else {
                        // Read under the key objectIdLIst with this exact casing; a start without
                        // it sets the field to null.
                        objectIdList=intent.getStringExtra("objectIdLIst");
                        if (mHubConnection == null) {
                            this.startSignalR();
                        } else {
                            subscribeChat();
                        }
                    }
                } else {
                    // Without extras, or without an intent when the system restarts the service,
                    // the only effect is to connect if no connection exists yet.
                    if (mHubConnection == null) {
                        this.startSignalR();
                    }
                }
            } catch (Exception e) {
                // A failure in one start is printed and dropped; the executor goes on to the next
                // start.
                e.printStackTrace();
            }
        });
        return restartMode;
    }

    @Override
    public void onDestroy() {
        // Interrupts a start still waiting for its connection.
        mExecutor.shutdownNow();
        if (mHubConnection != null) {
            mHubConnection.stop();
        }
        super.onDestroy();
    }

    private void startSignalR() {

        // The hub address comes from the sk.signalr.url system property, with a built-in default
        // when it is unset.
        mHubConnection = new HubConnection(System.getProperty("sk.signalr.url", "https://signalr-host.example/signalr"));
        // Every connect builds fresh proxies, and the subscribe calls after it register their
        // handlers on these.
        priceProxy = mHubConnection.createHubProxy(Constant.PRICE_TICKER_HUB);
        notifyProxy = mHubConnection.createHubProxy(Constant.NOTIFICATION_HUB);
        chatHubProxy = mHubConnection.createHubProxy(Constant.CHAT_HUB);
        // Server-sent events transport that logs through the connection's logger.
        ClientTransport clientTransport = new ServerSentEventsTransport(mHubConnection.getLogger());
        SignalRFuture<Void> awaitConnection = mHubConnection.start(clientTransport);

        try {
            // Blocks mExecutor's thread until the connection is up or fails. On failure, the next
            // start tries again.
            awaitConnection.get();
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here skips all three subscriptions; mHubConnection stays set to this
            // connection, so a later start reconnects only if its state is Disconnected.
            return;
        }
        System.out.println("Connection id " + mHubConnection.getConnectionId());
        System.out.println("" + list);
        // The order is notification, chat, feed; the feed step is skipped inside subscribeToFeed
        // until a type 1 start has stored ids.
        subscribeNotification();
        subscribeChat();
        subscribeToFeed();
    }

    private void subscribeToFeed() {
        // Only acts on a Connected connection with stored ids. Example: ids [5, 9] and connection
        // id abc give the body {"itemIds":[5,9],"connectionId":"abc"} for PRICE_TICKER_SUBSCRIBE.
        if (mHubConnection != null && mHubConnection.getState() == ConnectionState.Connected && list != null) {

            String data = new Gson().toJson(new Subscribe(list, mHubConnection.getConnectionId()));
            System.out.println(data);
            try {
                priceProxy.invoke(Constant.PRICE_TICKER_SUBSCRIBE, data);
                // Registers the tick handler after the subscribe call; each tick is turned back
                // into JSON text under list in a priceTicker local broadcast, so only receivers in
                // this app get it.
                priceProxy.on(Constant.PRICE_TICKER_FEED, payload -> mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("msg " + payload);
                        Intent intent = new Intent("priceTicker");
                        intent.putExtra("list", new Gson().toJson(payload));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    }
                }), JsonObject.class);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void subscribeNotification() {
        System.out.println("Notification Subscribed");
        // Registers this customer with the notification hub using a ChatContactModel built from
        // the connection id, the stored CUSTOMER_ID and an empty string.
        if (mHubConnection != null && mHubConnection.getState() == ConnectionState.Connected) {

            try {
                ChatContactModel model = new ChatContactModel(mHubConnection.getConnectionId(),
                        SharePrefs.getInstance(PriceTickerService.this).getInt(SharePrefs.CUSTOMER_ID), "");
                notifyProxy.invoke(Constant.NOTIFICATION_SUBSCRIBE, model);
                // Each order event is read into OrdersModel for the message text, and its JSON
                // text is passed along for the notification's intents.
                notifyProxy.on(Constant.NOTIFICATION_FEED, payload -> mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("msg " + payload);
                        showNotification(new Gson().fromJson(payload, OrdersModel.class), new Gson().toJson(payload));

                    }
                }), JsonObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void subscribeChat() {
        try {
            // Sends the stored CUSTOMER_ID to CHAT_CONNECT; a failed call is printed and the
            // handlers below are still registered. chatHubProxy already exists at each call, since
            // this runs only after startSignalR has set it.
            chatHubProxy.invoke(Constant.CHAT_CONNECT, SharePrefs.getInstance(this).getInt(SharePrefs.CUSTOMER_ID));

        } catch (Exception e) {
            e.printStackTrace();
        }

        chatHubProxy.on(Constant.CHAT_SUBSCRIBE, payload -> mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("msg " + payload);
                    JSONObject jsonObject = new JSONObject(payload.toString());
                    // A message counts as part of the open chat only when the app is in the
                    // foreground and its SenderCustomerId equals the stored RECEIVER_ID. Example:
                    // with RECEIVER_ID 42 and the app in front, a message from 42 is marked read
                    // by its Id and broadcast as chatIntent, while one from 7, or any message
                    // while in the background, becomes a notification.
                    if (!SharePrefs.getInstance(PriceTickerService.this).getBoolean(SharePrefs.IS_APP_BACKGROUND) && jsonObject.getInt("SenderCustomerId") == SharePrefs.getInstance(PriceTickerService.this).getInt(SharePrefs.RECEIVER_ID)){
                        String messageId=jsonObject.getString("Id");
                        ErrorCallback readError =new ErrorCallback() {
                            @Override
                            public void onError(Throwable throwable) {
                                Log.e("","onError");
                            }
                        };
                        Action<Void> readDone=new Action<Void>() {
                            @Override
                            public void run(Void aVoid) {
                                Log.e("","run");
                            }
                        };

                        chatHubProxy.invoke(Constant.READ_MESSAGE_REQUEST, messageId)
                                .done(readDone)
                                .onError(readError);

                        Intent intent = new Intent("chatIntent");
                        intent.putExtra("list", new Gson().toJson(payload));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    }
                    else{
                        // These three keys must be present; a missing one throws JSONException,
                        // the catch below prints it, and the read request for objectIdList is
                        // skipped for this message.
                        String message=jsonObject.getString("Message");
                        int senderId=jsonObject.getInt("SenderCustomerId");
                        String senderName=jsonObject.getString("SenderName");
                        setNotification(message,senderName,new ChatContactModel(senderName,senderId));
                    }
                    ErrorCallback readError =new ErrorCallback() {
                        @Override
                        public void onError(Throwable throwable) {
                            Log.e("","onError");
                        }
                    };
                    Action<Void> readDone=new Action<Void>() {
                        @Override
                        public void run(Void aVoid) {
                            Log.e("","run");
                        }
                    };
                    // Runs after either branch, so the stored objectIdList is sent with
                    // READ_MESSAGE_REQUEST again on every incoming chat message.
                    if (objectIdList!=null && !objectIdList.isEmpty()){
                        chatHubProxy.invoke(Constant.READ_MESSAGE_REQUEST, objectIdList)
                                .done(readDone)
                                .onError(readError);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }), JsonObject.class);

        chatHubProxy.on(Constant.READ_COUNT_SUBSCRIBE, payload -> mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        }), JsonObject.class);

    }
    //here we will show notification for order
    private void showNotification(OrdersModel model, String response) {
        try {
            Intent intent = new Intent(this, SearchProductActivity.class);
            intent.putExtra("screen", "order");
            intent.putExtra("list", response);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an open SearchProductActivity
            // instead of stacking another on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // Starts with the Booked text, so a status outside the five cases keeps it; a null
            // status makes the switch throw, the catch prints it and nothing is shown.
            String msg = "New Order Received Order No " + model.getOrderno();
            switch (model.getCurrentstatus()) {
                case "Booked":
                    msg = "New Order Received Order No " + model.getOrderno();
                    break;
                case "Confirmed":
                    msg = "Your Order Confirmed";
                    break;
                case "Cancelled":
                    msg = "Your Order Cancelled";
                    break;
                case "Shipped":
                    msg = "Your Order Shipped";
                    break;

                case "Delivered":
                    msg = "Your Order Delivered";
                    break;
            }
            // The cast keeps the low 32 bits of the millisecond clock, so the id can be negative;
            // for example 4294967301 ms becomes 5.
            int id = (int) System.currentTimeMillis();
            // Opens SearchProductActivity on its order screen with the raw JSON. FLAG_ONE_SHOT
            // lets the pending intent be used once; the notification id keeps each notification's
            // own extras, also for a later status of the same order.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Auto-cancel is off, so tapping does not clear it; for Booked orders the Confirm and
            // Cancel buttons clear it through OrderActionReceiver by this id.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "order")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(msg)
                    .setContentText(model.getItemname() + " - " + model.getQty())
                    .setContentInfo("Order status changed")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(model.getItemname() + "\n" + model.getQty() + " Qty"))
                    .setAutoCancel(false)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pendingIntent);
            // A new order can be confirmed or cancelled from the notification.
            if ("Booked".equals(model.getCurrentstatus())) {
                notificationBuilder.addAction(R.drawable.ic_order_confirm, "Confirm", orderAction("CONFIRM", response, id))
                        .addAction(R.drawable.ic_order_cancel, "Cancel", orderAction("CANCEL", response, id));
            }

            //create channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8.0 a notification needs an existing channel or it is not shown;
                // creating order again leaves an existing channel's importance as it was.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("order", "order", importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationManager.notify(id, notificationBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Confirm and Cancel go to OrderActionReceiver with the order JSON and the notification id.
    private PendingIntent orderAction(String action, String response, int id) {
        // The request code is the notification id; CONFIRM and CANCEL still give two separate
        // PendingIntents because their actions differ, and FLAG_UPDATE_CURRENT refreshes the
        // extras if one already exists.
        Intent intent = new Intent(this, OrderActionReceiver.class).setAction(action).putExtra("list", response).putExtra("id", id);
        return PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    //here we will show notification for chat
    private void setNotification(String message,String senderName,ChatContactModel model){
        try{
            Intent intent=new Intent(getApplicationContext(), ChatActivity.class);
            // The sender goes in as a Parcelable under list, the same key ChatActionReceiver reads
            // it from.
            intent.putExtra("list", (Parcelable) model);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The sender's id keeps each sender's notification opening that sender's chat.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, model.getCustomerid(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Unlike order notifications this one clears itself when tapped.
            NotificationCompat.Builder notificationBuilder=new NotificationCompat.Builder(getApplicationContext(), "chat")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(senderName)
                    .setContentText(message)
                    .setContentInfo(senderName)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pendingIntent);
            // The Reply broadcast reuses the sender's id as request code; being a broadcast, it
            // does not collide with the activity PendingIntent above.
            Intent reply = new Intent(this, ChatActionReceiver.class).setAction(Constant.KEY_REPLY).putExtra("list", (Parcelable) model);
            notificationBuilder.addAction(R.mipmap.ic_launcher, "Reply",
                    PendingIntent.getBroadcast(this, model.getCustomerid(), reply, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("chat", "chat", importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The notification id is the sender's customer id, so a new message from the same
            // sender replaces that sender's earlier notification.
            notificationManager.notify(model.getCustomerid(), notificationBuilder.build());
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


}
