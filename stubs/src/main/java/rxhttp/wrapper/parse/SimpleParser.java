// Stand-in for RxHttp's SimpleParser: converts the whole body to the given type (String stays raw).
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.utils.Converter;

public class SimpleParser<T> extends TypeParser<T> {
    public SimpleParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        return Converter.convertTo(response, types[0]);
    }
}
