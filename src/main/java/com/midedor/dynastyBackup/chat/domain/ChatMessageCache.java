package com.midedor.dynastyBackup.chat.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * A double-buffered message queue: writers append to writer under the object lock, and getMessage
 * swaps in the spare list and drains the old one into a new list. The two lists are reused in
 * turn, and adds can be capped at maxSize.
 */
public class ChatMessageCache<T> {
	private  transient List<T> writerBuffer = new ArrayList<T>();
	private  transient List<T> writer = new ArrayList<T>();
	
	/**消息队列上限, 检查大小时添加的消息不能超过此队列, 如果超出将抛弃此消息*/
	private  int maxSize = 100;

	public  List<T> getMessage(){
		List<T> tmp = new ArrayList<T>();
		List<T> buf=null;	
		synchronized (this) {
			buf	= writer;
			// The swap, copy and clear happen under one lock, so no add can land in the list while
			// it is being drained.
			writer = writerBuffer;
			tmp.addAll(buf);
			buf.clear();
			writerBuffer = buf;
		}
    	return tmp;
	}
	public  boolean addMessage(T m,boolean isCheckSize) {
		synchronized (this) {
			// With checking on, a single message is refused once 100 are queued.
			if(writer.size()>=this.maxSize&&isCheckSize) {
				return false;
			}
			writer.add(m);
		}
		return true;
	}
	public  boolean addMessage(List<T> msgList,boolean isCheckSize) {
		int insize = msgList.size();
		synchronized (this) {
			// A list is accepted or refused as a whole: 95 queued plus 10 new is 105, over 100, so
			// none are added.
			if((insize+writer.size())>this.maxSize&&isCheckSize) {
				return false;
			}
			writer.addAll(msgList);
		}
		return true;
	}
}
