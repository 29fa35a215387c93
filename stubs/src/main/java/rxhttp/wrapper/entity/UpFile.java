// Stand-in for RxHttp's UpFile: a file to upload under a form key.
package rxhttp.wrapper.entity;

import java.io.File;

public class UpFile {
    private final String key;
    private final File file;

    public UpFile(String key, String path) {
        this.key = key;
        this.file = new File(path);
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }
}
