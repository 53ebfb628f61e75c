package cn.com.talvevo.mctk.cert.pojo;

/**
 * <p>
 * 表示P10请求包的类型，分为更新和延期
 * </p>
 */
public enum P10Enum
{
  	// 更新
      UPDATE,
  	// 延期
      DELAY
}
