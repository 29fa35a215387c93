// Stand-in for RxHttp's TypeParser: a parser that knows the result type it converts the body to,
// either given to the constructor or read from a subclass's type argument.
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeParser<T> implements Parser<T> {
    protected final Type[] types;

    protected TypeParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        types = ((ParameterizedType) superclass).getActualTypeArguments();
    }

    protected TypeParser(Type type) {
        types = new Type[]{type};
    }
}
