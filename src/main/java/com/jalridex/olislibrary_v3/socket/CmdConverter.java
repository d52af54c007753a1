/*
 * Builds and splits one-byte-command socket frames: a command byte followed by the UTF-8 bytes of
 * a text parameter. The named builders each fix the command byte, and EncodeMsg and DecodeMsg do
 * the packing and unpacking.
 */
package com.jalridex.olislibrary_v3.socket;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class CmdConverter {

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * 傳入註冊ID
     *
     * @param id user ID
     * @return String byte[]
     * @throws UnsupportedEncodingException 编码异常
     */
    public static byte[] RegisterId(String id) throws UnsupportedEncodingException {
        return EncodeMsg((byte) 0x00, id);
    }

    /**
     * 傳入離開訊號
     *
     * @param id user ID
     * @return String byte[]
     * @throws UnsupportedEncodingException 编码异常
     */
    public static byte[] LeaveMessage(String id) throws UnsupportedEncodingException {
        return EncodeMsg((byte) 0x01, id);
    }

    /**
     * 傳入廣播訊息 (指令 0x80)
     */
    public static byte[] BroadcastMsg(String msg) throws UnsupportedEncodingException {
        return EncodeMsg((byte) 0x80, msg);
    }

    /**
     * 不帶參數的指令 0x81
     */
    public static byte[] NewInstantNews() throws UnsupportedEncodingException {
        return EncodeMsg((byte) 0x81, "");
    }

    /**
     * 傳入byte類型和參數，回傳byte array
     *
     * @param cmd byte指令
     * @param parameter 參數
     * @return return byte[]
     */
    public static byte[] EncodeMsg(byte cmd, String parameter) {
        // No length field is written, so the end of the frame marks the end of the parameter. A
        // null parameter throws NullPointerException, and "" gives a one-byte frame that holds
        // only cmd.
        byte[] temp = parameter.getBytes(UTF8_CHARSET);
        int newLength = temp.length + 1;
        byte[] result = new byte[newLength];
        result[0] = cmd;
        int index = 0;
        while (index < newLength - 1) {
            result[index + 1] = temp[index];
            index++;
        }
        return result;
    }

    /**
     * 傳入byte[]，回傳string[]，下標0為指令,1為參數
     *
     * @param data 傳入資料
     * @return 回傳資料
     */
    public static String[] DecodeMsg(byte[] data) {
        // The byte is sign-extended, so command 0x80 decodes as "-128" and 0x81 as "-127"; an
        // empty array throws ArrayIndexOutOfBoundsException here.
        int cmd = data[0];
        String[] strings = new String[2];
        byte[] temp = new byte[data.length - 1];
        int i = 1;
        while (i < data.length) {
            temp[i - 1] = data[i];
            i++;
        }
        strings[0] = "" + cmd;
        strings[1] = new String(temp, UTF8_CHARSET);
        return strings;
    }
}
