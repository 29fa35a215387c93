// Stand-in for BGABadgeView's @BGABadge: names the view types that get a BGABadge<Type> subclass
// (its annotation processor isn't available; the one subclass the code uses, BGABadgeLinearLayout,
// is written by hand beside it).
package cn.bingoogolapple.badgeview.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BGABadge {
    Class<?>[] value();
}
