/*
 * A tree node that SimpleDOMParser produces. It holds a tag name, text that is null until set, and
 * its child elements in the order they were added.
 */
package cn.com.talvevo.mctk.common.pojo;

import java.util.ArrayList;
import java.util.List;

public class SimpleElement {
	private String tagName;
	private String text;
	private List<SimpleElement> childElements = new ArrayList<SimpleElement>();

	public SimpleElement(String tagName) {
		this.tagName = tagName;
	}

	public String getTagName() {
		return tagName;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * toArray returns a new Object array on each call, so callers must cast each item to
	 * SimpleElement. Changing that array does not change the node's children.
	 */
	public Object[] getChildElements() {
		return childElements.toArray();
	}

	public void addChildElement(SimpleElement element) {
		childElements.add(element);
	}
}
