package com.lorradex.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Lists the message keys a class uses. */
@Retention(RetentionPolicy.CLASS)
public @interface MetaInfo {
    int[] codes() default {};
}
