/*
 * Keeps one XMPP connection alive for a single account and room and hands incoming messages to
 * listeners on the handler's thread. connectRoom stores the room and credentials and calls
 * connect. connect drops any old session, then on a new thread connects, tries to register the
 * account, logs in and hooks the one-to-one chat listener, retrying after a random delay on
 * failure. Once logged in, a check every 3 s joins the room while it is not joined. Closures and
 * failed reconnects call connect again until onDestroy stops everything, and BLOCK guards the
 * connection and room object across these threads.
 */
package com.jalridex.olislibrary_v3.socket;

import android.os.Handler;

import com.jalridex.olislibrary_v3.tool.JJLog;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.FromMatchesFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.stringprep.XmppStringprepException;

public class OlisXmpp implements IncomingChatMessageListener {

    private String ServiceName = "";
    private String SOCKET_URL = "";
    private int SOCKET_PORT = 5222;

    private Thread connectThread;
    /**
     * Bound to the looper of the thread that constructs this object, so that thread must have one;
     * all listener callbacks, connect retries and join checks are posted there.
     */
    private Handler MainHandler = new Handler();
    /**
     * One lock for the connection, the room and the running state, shared by the caller, the
     * connect thread, the join threads and Smack callbacks; every disconnect happens while holding
     * it, which is how connectionClosed tells those disconnects apart.
     */
    private final Object BLOCK = new Object();
    /**
     * Starts true and only onDestroy clears it; once it is false, connect and the join check do
     * nothing, so a stopped object cannot be restarted.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(true);

    /**
     * Created once and reused for every reconnect, so the listeners attached at creation are added
     * only once.
     */
    private XMPPTCPConnection connection;
    private MultiUserChat mMultiUserChat;

    private String roomName;
    private String account;
    private String password;
    private OnJoinRoomListener onJoinRoomListener;

    private OnMsgListener mOnMsgListener;
    private OnMsgListener mOnRoomMsgListener;
    /**
     * A chat message with a body can reach both mOnMsgListener, through ChatManager, and this
     * listener, through the async stanza listener that passes any normal or chat message.
     */
    private OnMsgListener mOnAsyncMsgListener;

    public OlisXmpp(String serviceName, String socketUrl, int socketPort) {
        ServiceName = serviceName;
        SOCKET_URL = socketUrl;
        SOCKET_PORT = socketPort;
    }

    public OlisXmpp setOnMsgListener(OnMsgListener onMsgListener) {
        mOnMsgListener = onMsgListener;
        return this;
    }

    public OlisXmpp setOnRoomMsgListener(OnMsgListener onRoomMsgListener) {
        mOnRoomMsgListener = onRoomMsgListener;
        return this;
    }

    public OlisXmpp setOnAsyncMsgListener(OnMsgListener onAsyncMsgListener) {
        mOnAsyncMsgListener = onAsyncMsgListener;
        return this;
    }

    /**
     * Only stores the join step; the room is joined later by the 3-second check once login
     * succeeds. If roomName is not a bare room address or account is not a valid resource, the
     * join throws, the error is logged, and the join is tried again on the next check.
     */
    public void connectRoom(final String roomName, final String account, final String password) {
        this.roomName = roomName;
        this.account = account;
        this.password = password;
        onJoinRoomListener = new OnJoinRoomListener() {
            @Override
            public void onJoinRoom() {
                try {
                    synchronized (BLOCK) {
                        // Returns without doing anything while not logged in; the repeating check
                        // brings control back here later.
                        if (isConnected() && connection.isAuthenticated()) {
                            EntityBareJid roomJid = (EntityBareJid) JidCreate.bareFrom(roomName);
                            Resourcepart userName = Resourcepart.from(account);
                            // Looked up once per connect, because connect clears it.
                            if (mMultiUserChat == null) {
                                MultiUserChatManager mMultiUserChatManager = MultiUserChatManager.getInstanceFor(connection);
                                mMultiUserChat = mMultiUserChatManager.getMultiUserChat(roomJid);
                            }
                            // The listener is attached before the join, so messages the room sends
                            // as the join completes are not missed.
                            addRoomMessage();
                            if (mMultiUserChat != null) {
                                mMultiUserChat.join(userName);
                            }
                        }
                    }
                } catch (Exception e) {
                    JJLog.e("join Exception " + e.toString());
                    e.printStackTrace();
                }
            }
        };
        connect(account, password);
    }

    /**
     * Synchronized, so two callers cannot start connect threads at the same time; the old
     * connection is closed and the old thread interrupted, without waiting for it to end, before
     * the new thread starts.
     */
    private synchronized void connect(final String account, final String password) {
        this.account = account;
        this.password = password;
        // Cleared so that the next join looks up the room again for the new session.
        mMultiUserChat = null;
        synchronized (BLOCK) {
            if (isRunning.get()) {
                disconnect();
                if (connectThread != null && !connectThread.isInterrupted()) {
                    connectThread.interrupt();
                    connectThread = null;
                }
                connectThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (connection == null) {
                                connection = new XMPPTCPConnection(getConnectionConfig());
                                // Removing before adding keeps a single copy of the listener.
                                connection.removeConnectionListener(connectionListener);
                                connection.addConnectionListener(connectionListener);
                                // Add a stanza listener to this connection.
                                StanzaListener stanzaListener = new StanzaListener() {
                                    @Override
                                    public void processStanza(final Stanza packet) throws SmackException.NotConnectedException, InterruptedException {
                                        if (mOnAsyncMsgListener != null && MainHandler != null) {
                                            if (packet != null) {
                                                // The filter lets through only normal and chat
                                                // messages, so the cast to Message holds.
                                                if (((Message) packet).getBody() != null) {
                                                    MainHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mOnAsyncMsgListener.OnMsg((Message) packet);
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                };
                                AndFilter andFilter = new AndFilter(MessageTypeFilter.NORMAL_OR_CHAT);
                                connection.addAsyncStanzaListener(stanzaListener, andFilter);
                            }
                            connection.connect();
                            try {
                                // Registration is tried on every connect and refuses sensitive
                                // operations over an insecure connection; any failure there is
                                // only printed, and login goes ahead anyway.
                                AccountManager accountManager = AccountManager.getInstance(connection);
                                if (accountManager.supportsAccountCreation()) {
                                    accountManager.sensitiveOperationOverInsecureConnection(false);
                                    accountManager.createAccount(Localpart.from(account), password);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // A login failure is rethrown, so the outer catch schedules a
                                // whole new connect.
                                connection.login(account, password);
                            } catch (SmackException e) {
                                e.printStackTrace();
                                throw e;
                            }
                            addChatListener();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // retry after a random delay of 10 to 29 seconds
                            MainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    connect(account, password);
                                }
                            }, (new Random().nextInt(20) + 10) * 1000);
                        }
                    }
                });
                connectThread.start();
            }
        }
    }

    private void reAddRoomMessageListener() {
        try {
            // Matches group-chat stanzas from the room's bare address and passes them to
            // roomMessageListener on Smack's delivery thread, because this is a sync listener; an
            // invalid room name is only printed.
            AndFilter topicFilter = new AndFilter(FromMatchesFilter.create(JidCreate.bareFrom(roomName)), MessageTypeFilter.GROUPCHAT);
            connection.addSyncStanzaListener(new StanzaListener() {
                @Override
                public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                    if (roomMessageListener != null) {
                        roomMessageListener.processMessage((Message) stanza);
                    }
                }
            }, topicFilter);
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling removeCallbacks first keeps at most one check pending, so logging in again does not
     * start a second chain.
     */
    private void joinRoomRun() {
        if (MainHandler != null && isRunning.get()) {
            MainHandler.removeCallbacks(joinRoomRun);
            MainHandler.postDelayed(joinRoomRun, 3 * 1000);
        }
    }

    // joining waits for the server's reply: it runs on a thread of its own, then schedules the next check
    private Runnable joinRoomRun = new Runnable() {
        @Override
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Joins while the room is not joined, and the check keeps repeating every 3 s
                    // afterwards, so a lost membership is rejoined.
                    if (onJoinRoomListener != null && (mMultiUserChat == null || !mMultiUserChat.isJoined())) {
                        onJoinRoomListener.onJoinRoom();
                    }
                    joinRoomRun();
                }
            }).start();
        }
    };

    private XMPPTCPConnectionConfiguration getConnectionConfig() {
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
        // TLS is required, so connecting to a server without it fails and ends in the retry path.
        builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
        try {
            // A service name that is not a valid domain is only printed, and the builder carries
            // on without that domain.
            builder.setXmppDomain(JidCreate.domainBareFrom(ServiceName));
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
        builder.setHost(SOCKET_URL);
        builder.setPort(SOCKET_PORT);
        return builder.build();
    }

    private void addChatListener() {
        ChatManager chatManager = ChatManager.getInstanceFor(connection);
        // Removed first because each reconnect calls this on the same connection, so this object
        // is never added twice.
        chatManager.removeListener(this);
        chatManager.addIncomingListener(this);
    }

    /**
     * isRunning is cleared before disconnecting, so the closure that follows and any retry already
     * posted reach connect, which then does nothing.
     */
    public void onDestroy() {
        synchronized (BLOCK) {
            isRunning.set(false);
            MainHandler.removeCallbacks(joinRoomRun);
            disconnect();
        }
    }

    private void disconnect() {
        synchronized (BLOCK) {
            if (isConnected()) {
                connection.disconnect();
            }
        }
    }

    private boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    /**
     * Sends only while connected; any failure, including a call made before the room has been
     * looked up, is only printed and the message is dropped.
     */
    public void sendMessageToRoom(String msg) {
        synchronized (BLOCK) {
            if (isConnected()) {
                try {
                    EntityBareJid roomJid = (EntityBareJid) JidCreate.bareFrom(roomName);
                    Message message = new Message(roomJid, Message.Type.groupchat);
                    message.setBody(msg);
                    mMultiUserChat.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void addRoomMessage() {
        // Removing before adding keeps one registration when the join check runs again on the same
        // room object.
        mMultiUserChat.removeMessageListener(roomMessageListener);
        mMultiUserChat.addMessageListener(roomMessageListener);
    }

    private MessageListener roomMessageListener = new MessageListener() {
        @Override
        public void processMessage(final Message message) {
            // Messages without a body are dropped; the rest go to mOnRoomMsgListener on
            // MainHandler's thread.
            if (message != null) {
                if (message.getBody() != null) {
                    if (mOnRoomMsgListener != null && MainHandler != null) {
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mOnRoomMsgListener.OnMsg(message);
                            }
                        });
                    }
                }
            }
        }
    };

    @Override
    public void newIncomingMessage(EntityBareJid from, final Message message, Chat chat) {
        // Handles one-to-one chat messages from ChatManager, with the same body and listener
        // checks as the room listener, delivered on MainHandler.
        if (message != null) {
            if (message.getBody() != null) {
                if (mOnMsgListener != null && MainHandler != null) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mOnMsgListener.OnMsg(message);
                        }
                    });
                }
            }
        }
    }

    private final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void connected(XMPPConnection connection) {
            JJLog.e("connected");
        }

        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
            JJLog.e("authenticated " + resumed);
            // Starts the join check 3 s after every login, including each login after a reconnect.
            joinRoomRun();
        }

        @Override
        public void connectionClosed() {
            JJLog.e("connectionClosed");
            // our own disconnect (under BLOCK, from connect or onDestroy) needs no reconnect here
            if (!Thread.holdsLock(BLOCK)) {
                connect(account, password);
            }
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            JJLog.e("connectionClosedOnError");
            // Any closure on error starts a full new connect, which first disconnects and replaces
            // the connect thread; a failed reconnection below does the same.
            connect(account, password);
        }

        @Override
        public void reconnectionSuccessful() {
            JJLog.e("reconnectionSuccessful");
        }

        @Override
        public void reconnectingIn(int seconds) {
            JJLog.e("reconnectingIn");
        }

        @Override
        public void reconnectionFailed(Exception e) {
            JJLog.e("reconnectionFailed");
            connect(account, password);
        }
    };

    public interface OnJoinRoomListener {
        void onJoinRoom();
    }

    public interface OnMsgListener {
        void OnMsg(Message msg);
    }
}
