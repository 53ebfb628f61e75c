/*
 * Decided once, at class load, by whether the JVM reports its name as Dalvik.
 */
package cn.com.talvevo.ida.util.pki.jce;

public class JitJCEInterface {
    public static boolean isAndroid = "Dalvik".equals(System.getProperty("java.vm.name"));
}
