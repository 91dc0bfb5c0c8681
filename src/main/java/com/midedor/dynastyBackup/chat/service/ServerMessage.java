/*
 * Packs and unpacks frames sent between servers. A frame body is a series of Java-serialized
 * objects written to one ObjectOutputStream, and on the wire it follows a 2-byte length header.
 * The stream form of packSrvCommMsg writes header and body, while the byte-array form returns only
 * the body. unpackSrvCommMsg reads objects until the given range is used up, and it checks each
 * class name with isAcceptedClassName before the class is resolved.
 */
package com.midedor.dynastyBackup.chat.service;

import com.midedor.dynastyBackup.core.util.ByteUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *在服务器之间传递消息的解包和封包函数
 * 
 */
public class ServerMessage {
	
    /**
     * 服务器通讯协议，提供了自由打包方法
     * @param out        输出流
     * @param paras 参数列表
     * @throws Exception 
     */
    public static synchronized void packSrvCommMsg(OutputStream out, Object... paras) throws Exception {
    	// A null stream is logged and the call returns without throwing. Because the method is
    	// static synchronized, concurrent callers cannot interleave header and body bytes.
    	if(out==null){
    		System.out.println("OutputStream is null, can't send server message. Please check s2s configuration.");
    		return;		
    	}
        // 因为要确定整个消息的长度，字节流只能先设在内存里
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The object-stream header is written into the body as well, which ObjectInputStream on
        // the receiving side needs before it can read.
        ObjectOutputStream oout = new ObjectOutputStream(bos);

        // Objects are written in argument order, and the receiver gets them back in the same
        // order.
        for (int i = 0; i < paras.length; i++) {
            oout.writeObject(paras[i]);
        }
        // 长度头只有两个字节，更长的消息无法发送
        if (bos.size() > 0xFFFF) {
            // The limit of 0xFFFF matches both the 2-byte header and the receive buffer in
            // ChatServiceJob.
            throw new IOException("server message too long: " + bos.size());
        }
        byte[] header = new byte[2]; // 设置长度头
        ByteUtil.setShort(header, 0,bos.size());
        
        out.write(header); // 长度头
        out.write(bos.toByteArray()); // 内容
        out.flush();
    }
		/**
		 * 把参数序列化为字节数组，失败时返回null
		 */
		public static byte[] packSrvCommMsg(Object... paras){
			// Unlike the stream form, this one adds no length header and has no size check.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try{
			
			   ObjectOutputStream oout = new ObjectOutputStream(bos);
			   // A null varargs array still produces a body with one null object, so the reader
			   // never meets an empty stream.
			   if (paras != null) {
				   for (int i = 0; i < paras.length; i++) {
					   oout.writeObject(paras[i]);
				   }
			   } else { // 至少要写一个对象呀！否则读的时候会出错的
				   oout.writeObject(null); // 写个空
			   }
			} catch (IOException e) {
			    e.printStackTrace();
			    // Serialization failure is reported as null rather than as an exception.
			    return null;
			}
			return bos.toByteArray();
		}

		/**
		 * 服务器通讯协议，接收和分析客户端过来的消息
		 * 
		 * @param inByArr
		 *             收到的数据
		 * @param offset
		 *            起始位置
		 * @param length
		 *            长度
		 * @return 解析后的消息列表，数据有误时为空
		 */
		public static Object[] unpackSrvCommMsg(byte[] inByArr, int offset, int length) {
		    List<Object> objList = new ArrayList<Object>();
	
		    // The stream sees only bytes from offset to offset + length, so decoding stops at the
		    // end of this one frame.
		    ByteArrayInputStream bin = new ByteArrayInputStream(inByArr, offset, length);
	
		    try {
		        ObjectInputStream oin = new ObjectInputStream(bin) {
		            @Override
		            protected Class<?> resolveClass(ObjectStreamClass desc)
		                    throws IOException, ClassNotFoundException {
		                // Names that are not accepted are rejected before any class is loaded, and
		                // the whole frame then decodes to an empty array.
		                if (!isAcceptedClassName(desc.getName())) {
		                    throw new InvalidClassException(desc.getName(),
		                            "class not accepted in server message");
		                }
		                return super.resolveClass(desc);
		            }
		        };
	
		        // available() counts the bytes left in the frame's range, so every object in the
		        // body is read.
		        while (bin.available() > 0) {
		            Object obj = oin.readObject();
		            objList.add(obj);
		        }
		    } catch (Exception e) {
		        e.printStackTrace();
		        // Any decoding error gives an empty array, which ChatServiceJob treats as nothing
		        // to dispatch.
		        return new Object[0];
		    }
	
		    return objList.toArray();
		}

		/**
		 * 只接受JDK自带的类型和本程序自己的类型（及其数组）
		 */
		private static boolean isAcceptedClassName(String name) {
		    String n = name;
		    // Strips the array dimensions; for example, "[[Ljava.lang.String;" becomes
		    // "Ljava.lang.String;".
		    while (n.startsWith("[")) {
		        n = n.substring(1);
		    }
		    // A single character left after stripping is a primitive array type such as "[I".
		    if (n.length() == 1) { // 基本类型数组
		        return true;
		    }
		    // Unwraps the "L...;" form, so "Ljava.lang.String;" becomes "java.lang.String"; a
		    // plain class name is left as it is.
		    if (n.startsWith("L") && n.endsWith(";")) {
		        n = n.substring(1, n.length() - 1);
		    }
		    return n.startsWith("java.") || n.startsWith("com.midedor.");
		}
		
		
  
}
