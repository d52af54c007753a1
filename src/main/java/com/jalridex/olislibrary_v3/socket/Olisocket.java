/*
 * Keeps one TCP connection to the given host and port alive on a background thread, exchanging
 * frames that start with a 4-byte length. While the device reports internet access, the loop
 * connects, calls the register listener, starts a ping thread and reads frames until the stream
 * ends or breaks. It then releases the socket, waits 2 s and connects again, until close() clears
 * isSocketLive. Each payload is posted to the Handler of the constructing thread, where MsgHandler
 * decodes it into a command number and parameter for the message listener. The reader thread, the
 * ping threads and callers of sendMsg all share the cSocket, read and write fields.
 */
package com.jalridex.olislibrary_v3.socket;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.jalridex.olislibrary_v3.tool.InternetTool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

public class Olisocket {

    private String SOCKET_URL = "";
    private int SOCKET_PORT;


    /**
     * Runs on the socket thread after every successful connect, so it fires again on each
     * reconnect.
     */
    private OnRegisterListener mOnRegisterListener;
    private OnMsgListener mOnMsgListener;


    //Socket 相關
    private Socket cSocket;
    private DataInputStream read;
    private DataOutputStream write;
    private Thread socketThread;
    private InternetTool mInternetTool;
    /**
     * Cleared only by close(); the outer loop checks it once per connection attempt.
     */
    private volatile boolean isSocketLive = true;


    /**
     * -1 ends the read loop for the current connection; it is reset to 0 after release, so the
     * next connection's loop can run.
     */
    private volatile int status = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread running the constructor, so
     * payloads are delivered to that thread.
     */
    private Handler updateUIHandler = new Handler();

    /**
     * Size of the length prefix on every frame, in both directions.
     */
    private int LENGTH_BYTES = 4;

    public Olisocket setOnRegisterListener(OnRegisterListener mOnRegisterListener) {
        this.mOnRegisterListener = mOnRegisterListener;
        return this;
    }

    public Olisocket setOnMsgListener(OnMsgListener mOnMsgListener) {
        this.mOnMsgListener = mOnMsgListener;
        return this;
    }

    public Olisocket(Context context,String url,int port){
        SOCKET_URL = url;
        SOCKET_PORT = port;
        mInternetTool = new InternetTool(context);
    }

    /**
     * Every call starts another thread with its own connect loop.
     */
    public void start(){
        handleSocket();
    }

    private void handleSocket() {


        socketThread = new Thread(new Runnable() {

            @Override
            public void run() {
                while (isSocketLive) {
                    try {
                        if (mInternetTool != null) {
                            // Without internet access it polls every 2 s and does not try to
                            // connect.
                            if (!mInternetTool.isInternetConnection()) {
                                Thread.sleep(2000);
                                continue;
                            }
                        }
                        // Blocks until connected; a failure throws and lands in the outer catch,
                        // which waits 2 s before the next attempt.
                        cSocket = new Socket(SOCKET_URL, SOCKET_PORT);
                        read = new DataInputStream(cSocket.getInputStream());
                        write = new DataOutputStream(cSocket.getOutputStream());
                        // The streams are already set here, so a sendRegisterMsg call inside the
                        // listener finds write non-null.
                        if (mOnRegisterListener != null)
                            mOnRegisterListener.OnRegister();

                        // One ping thread per connection; it captures the current write stream
                        // when it is created.
                        new Thread(new pingServerRun()).start();

                        while (status != -1) {

                            try {

                                Log.e("Olisocket", "Thread start");

                                byte[] dataLength = new byte[LENGTH_BYTES];
                                // read may return fewer than 4 bytes, or -1 once the peer has
                                // closed the stream.
                                int length = read.read(dataLength, 0, dataLength.length);
                                // Example: read returns 1, so readFully fills indices 1 to 3 and
                                // the prefix is complete.
                                if (length > 0 && length < LENGTH_BYTES) {
                                    // the prefix may come split over segments: read the rest of it
                                    read.readFully(dataLength, length, LENGTH_BYTES - length);
                                    length = LENGTH_BYTES;
                                }
                                // 沒有資料時，read會是-1
                                // 若Server未正常結束關閉 SOCKET,read會出例外。
                                if (length >= 0) {
                                    // 抓出指令的長度
                                    if (length == LENGTH_BYTES) {

                                        // 抓出資料部分的byte陣列長度
                                        int packetLength = ByteArrayHandler.byteArrayToInt(dataLength);
                                        // A zero or negative length reads no payload, and the loop
                                        // goes on to the next prefix.
                                        if (packetLength > 0) {
                                            byte[] payload = readPayload(read, packetLength);
                                            // 丟到UI中處理

                                            updateUIHandler.post(new RunnableByData(payload));
                                        }

                                    }

                                } else {
                                    // End of stream leaves the loop without setting status to -1.
                                    break;

                                }


                            } catch (IOException e) {
                                Log.e("Olisocket", "Socket broken");
                                // Ends the read loop so that the connection is released and
                                // rebuilt.
                                status = -1;
                                e.printStackTrace();

                            }
                        }

                        releaseSocket();
                        // Resets the status so that the read loop of the next connection can run.
                        status = 0;
                        Log.e("Olisocket", "Socket Close");
                        Thread.sleep(2000);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // as after a closed socket: wait before connecting again (a refused connect fails at once)
                        SystemClock.sleep(2000);
                    }

                }
            }
        });

        socketThread.start();

    }

    /**
     * Reads exactly length bytes in chunks of at most 8192, because a single read may return less.
     * Example: a length of 20000 takes at least three reads (8192, 8192, 3616). If the stream ends
     * early it throws EOFException, which the read loop handles like any other IOException.
     */
    private static byte[] readPayload(DataInputStream in, int length) throws IOException {
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0)
                throw new EOFException();
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    public void sendRegisterMsg(String Id) throws IOException
    {
        byte[] message = CmdConverter.RegisterId(Id);
        sendMsg(message);

    }

    // one frame at a time (the ping thread sends too), on the stream as it was when the send began
    public synchronized void sendMsg(byte[] message) throws IOException {

        DataOutputStream out = write;
        if (out != null) {
            // The prefix is the payload's byte count; the payload follows it directly.
            byte[] temp = ByteArrayHandler.intToByteArray(message.length);
            out.write(temp);
            out.write(message);
        }
    }




    /**
     * Closing the socket from the caller's thread makes the blocked read fail, so the reader
     * leaves its loop and finds isSocketLive false after its 2 s wait.
     */
    public void close(){
        status = -1;
        isSocketLive = false;
        releaseSocket();

    }

    private void releaseSocket() {



        try {
            if (read != null) {
                read.close();
                read = null;
            }
            if (write != null) {
                write.close();
                write = null;
            }
            if (cSocket != null) {
                cSocket.close();
                cSocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Carries one payload from the socket thread to the Handler's thread.
     */
    public class RunnableByData implements Runnable {

        private byte[] data;

        public RunnableByData(byte[] data) {
            this.data = data;
        }

        @Override
        public void run() {
            MsgHandler(data);
        }

    }

    /**
     * Expects DecodeMsg to give the command text at index 0 and the parameter at index 1. Any
     * exception, such as a non-numeric command, is logged and the listener is not called.
     */
    public void MsgHandler(byte[] data) {

        try {
            String[] DecodeData = CmdConverter.DecodeMsg(data);
            int Cmd = Integer.parseInt(DecodeData[0]);
            String Param = DecodeData[1];

            Log.e("Cmd",""+Cmd);
            Log.e("Param",""+Param);

            if(mOnMsgListener != null)
                mOnMsgListener.OnMsg(Cmd,Param);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }




    public interface OnRegisterListener {
        void OnRegister();

    }

    public interface OnMsgListener {
        void OnMsg(int Cmd, String Param);

    }

    /**
     * Every 30 s it sends a one-byte frame (prefix for length 1, then byte 1). It checks whether
     * write is still the stream it captured only after each sleep, so it can outlive its
     * connection by up to 30 s. Send failures are logged and the loop continues.
     */
    public class pingServerRun implements Runnable {

        byte[] message = new byte[]{(byte) 1};
        // the connection this ping belongs to: it stops once that one is gone, even after a reconnect
        DataOutputStream stream = write;

        @Override
        public void run() {
            while (true) {

                try {
                    Thread.sleep(1000*30);

                    if(write != stream)
                        break;
                    sendMsg(message);
                    Log.e("Olisocket","PING SERVER");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
