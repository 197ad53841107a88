package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <b>Description:</b>
 * <p> 注解：用于标识注解类仅存在于源代码中，并不在运行时保留。 </p>
 * @Retention(RetentionPolicy.SOURCE) 表示该注解只在源代码中保留，编译时会被丢弃。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyFlag {

}
