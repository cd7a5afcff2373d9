package net.prirovik.autobroadcast;

import java.util.List;

/**
 * A key under Messages in config.yml: its messages and the index of the next one.
 */
public class Group {
	private String name;
	private List<String> messages;
	private int index;
	
	public Group(String name, List<String> messages, int index) {
		this.name = name;
		this.messages = messages;
		this.index = index;
	}
	
	public String getName() {
		return name;
	}
	
	public List<String> getMessages() {
		return messages;
	}
	
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
}
