// Stand-in for RxHttp's @Parser annotation (rxhttp.wrapper.annotation): names a parser class so the
// code that RxHttp's annotation processor generates offers toAwait<Name>() for it.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();

    Class<?>[] wrappers() default {};
}
