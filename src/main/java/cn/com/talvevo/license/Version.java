/*
 * Reads the JIT-Version attribute from the JIT section of the manifest in the jar that holds this
 * class. getVersion locates the class's package directory as a URL and URL-decodes its path with
 * parse. It then strips the jar: wrapper and the !/ entry suffix to get the jar file path, and
 * opens the jar just long enough to read its manifest. Any exception is printed and turned into an
 * empty string.
 */
package cn.com.talvevo.license;

import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
**
 * 该类用于构建项目的版本信息<br>
 * 版本信息通过读取所在jar包的MANIFEST.MF文件中JIT段获得<br>
 * 主要属性为 JIT-Version<br>
 *
 * */
public class Version
{



	public Version()
	{
	}

	public static String getVersion(){

		try{
			// The Class object is looked up by name once and cached in the static versionClass
			// field for later calls.
			Class versionClass = cn.com.talvevo.license.Version.versionClass;
			if(versionClass == null)
				try
				{
					versionClass = cn.com.talvevo.license.Version.versionClass = Class.forName("cn.com.talvevo.license.Version");
				}
				catch(ClassNotFoundException classnotfoundexception)
				{
					throw new NoClassDefFoundError(classnotfoundexception.getMessage());
				}
			URL resource = versionClass.getResource("");
			// For a class inside a jar the resource URL is like
			// jar:file:/libs/a.jar!/cn/com/talvevo/license/, and its path part is
			// file:/libs/a.jar!/cn/com/talvevo/license/.
			String path = parse(resource.getPath());
			Manifest m = null;

			if(path == null)
				return "";
	        if("jar".equalsIgnoreCase(resource.getProtocol()))
	        {
	            // The decoded path is itself a file: URL, so parsing it again and taking getPath
	            // gives the file-system path with the entry suffix still attached.
	            URL url1 = new URL(path);
	            path = url1.getPath();
	            int idx = path.indexOf("!/");
	            if(idx != -1)
	                path = path.substring(0, idx);
	        }

			JarFile jarFile = new JarFile(path);
			try {
				m = jarFile.getManifest();
			} finally {
				// Closing in finally releases the jar handle even when reading the manifest fails.
				jarFile.close();
			}
			if(m != null){
				Attributes atts = m.getAttributes("JIT");
				if (atts != null) {
					// getValue returns null when the section exists but lacks JIT-Version, and
					// that null is passed straight to the caller.
					return atts.getValue(new Attributes.Name(
							"JIT-Version"));
				}
			}

		}catch(Exception ex){
			ex.printStackTrace();
			return "";
		}

		return "";
	}


	/**
	 * 对URL路径进行解码（'+'转为空格，%xx按UTF-8解码），未发生变化时返回原字符串
	 */
	private static String parse(String s)
		throws Exception
	{
		int len = s.length();
		StringBuffer sb = new StringBuffer(len > 500 ? len / 2 : len);
		boolean changed = false;
		byte bytes[] = null;
		for(int i = 0; i < len;)
		{
			char c = s.charAt(i);
			switch(c)
			{
			case 43: // '+'
				sb.append(' ');
				i++;
				changed = true;
				break;

			case 37: // '%'
				int pos = 0;
				try
				{
					if(bytes == null)
						bytes = new byte[(len - i) / 3];
					// Consecutive escapes are decoded as one UTF-8 byte run. For example, in a%20b
					// the loop reads 20 as a single byte and stops at b with i at 4, then a space
					// is appended.
					for(; i + 2 < len && c == '%'; i += 3)
					{
						bytes[pos++] = (byte)Integer.parseInt(s.substring(i + 1, i + 3), 16);
						if(i + 3 < len)
							c = s.charAt(i + 3);
					}

					if(i < len && c == '%')
						throw new IllegalArgumentException("URLDecoder: Incomplete trailing escape (%) pattern");
				}
				catch(NumberFormatException e)
				{
					throw new IllegalArgumentException((new StringBuffer()).append("URLDecoder: Illegal hex characters in escape (%) pattern - ").append(e.getMessage()).toString());
				}
				sb.append(new String(bytes, 0, pos, "UTF-8"));
				changed = true;
				break;

			default:
				sb.append(c);
				i++;
				break;
			}
		}

		return changed ? sb.toString() : s;
	}


	static Class versionClass;

}
