/*
 * Reads the whole input into memory and walks it once, keeping open elements on a stack. Each
 * opening tag becomes a child of the element on top of the stack. Each closing tag pops that
 * element and gives it the text gathered since the previous tag, with entities unescaped.
 */
package cn.com.talvevo.mctk.common.util.parse;

import cn.com.talvevo.mctk.common.pojo.SimpleElement;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 简单XML解析：元素、文本(含实体与CDATA)，忽略声明、注释与属性
 */
public class SimpleDOMParser {

	public SimpleElement parse(Reader reader) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		for (int n; (n = reader.read(buf)) != -1;) {
			sb.append(buf, 0, n);
		}
		String xml = sb.toString();
		Deque<SimpleElement> stack = new ArrayDeque<SimpleElement>();
		StringBuilder text = new StringBuilder();
		SimpleElement root = null;
		int i = 0;
		while (i < xml.length()) {
			char c = xml.charAt(i);
			if (c != '<') {
				text.append(c);
				i++;
				continue;
			}
			if (xml.startsWith("<![CDATA[", i)) {
				int end = xml.indexOf("]]>", i);
				// '&' inside CDATA is escaped to "&amp;" so that unescape turns it back, which
				// keeps the CDATA literal: "a&lt;b" inside CDATA stays exactly "a&lt;b".
				text.append(xml.substring(i + 9, end).replace("&", "&amp;"));
				i = end + 3;
				continue;
			}
			if (xml.startsWith("<?", i) || xml.startsWith("<!", i)) {
				// For comments the search is for "-->", so a '>' inside a comment does not end it.
				int close = xml.indexOf(xml.startsWith("<!--", i) ? "-->" : ">", i);
				if (close < 0) {
					throw new IOException("unclosed declaration");
				}
				i = close + 1;
				continue;
			}
			int end = xml.indexOf('>', i);
			if (end < 0) {
				throw new IOException("unclosed tag");
			}
			String tag = xml.substring(i + 1, end).trim();
			i = end + 1;
			// Closing tags are not compared by name; whatever element is on top is popped. An
			// element's text is only what follows its last child, because opening a child clears
			// the buffer.
			if (tag.startsWith("/")) {
				SimpleElement element = stack.pop();
				element.setText(unescape(text.toString().trim()));
				text.setLength(0);
				continue;
			}
			text.setLength(0);
			boolean empty = tag.endsWith("/");
			// Attributes are dropped: the name is everything before the first whitespace or '/'.
			String name = tag.split("[\\s/]", 2)[0];
			SimpleElement element = new SimpleElement(name);
			// With several top-level elements, root ends up as the last one. With no elements,
			// null is returned.
			if (stack.isEmpty()) {
				root = element;
			} else {
				stack.peek().addChildElement(element);
			}
			if (empty) {
				// Self-closing elements get empty text and are never pushed.
				element.setText("");
			} else {
				stack.push(element);
			}
		}
		return root;
	}

	private static String unescape(String s) {
		// "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&apos;", "'").replace("&amp;", "&");
	}
}
