/*
 * Background HTTP POST that sends form fields and one PNG image as multipart/form-data and parses
 * the reply as JSON. start() registers the task with TaskManager and asks it to run, and execute()
 * launches the AsyncTask with the stored URL. doInBackground builds the whole body in memory,
 * posts it and returns the reply text. onPostExecute then parses that text on the main thread and
 * calls the listener. Any failure during the request yields an empty string, which fails JSON
 * parsing and so reaches onError.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultipartPostTask extends AsyncTask implements PlayerControls {
    /**
     * The boundary and its two derived lines are static, so every task in the process shares one
     * boundary computed at class load.
     */
    private static final String boundary;
    private static final String boundaryLine;
    private static final String closingBoundary;
    /**
     * Values must be Strings, because writeFormFields casts each one.
     */
    private HashMap formFields;
    /**
     * Must be set before the task finishes, since onPostExecute calls it without a null check.
     */
    private JsonCallback listener;
    private byte[] imageBytes;
    private String url;

    public MultipartPostTask(String uploadUrl, HashMap postForm, byte[] imageData) {
        this.url = uploadUrl;
        this.formFields = postForm;
        this.imageBytes = imageData;
    }

    // Multipart boundary built from the current time: digits, upper- and lower-case letters.
    static {
        StringBuffer chars = new StringBuffer();
        // Eleven positions, i = 1 to 11; time % 3 picks the kind of character for each one.
        for (int i = 1; i < 12; i++) {
            long time = System.currentTimeMillis() + i;
            if (time % 3 == 0) {
                chars.append((char) (int) time % 9);
            } else if (time % 3 == 1) {
                // time % 26 keeps the offset within 0 to 25 from 'A' (65) here, or from 'a' (97)
                // below.
                chars.append((char) (65 + (time % 26)));
            } else {
                chars.append((char) (97 + (time % 26)));
            }
        }
        boundary = chars.toString();
        boundaryLine = "--" + boundary;
        closingBoundary = "--" + boundary + "--";
    }

    public final void setListener(JsonCallback listener) {
        this.listener = listener;
    }

    /**
     * Registers under the "text" category, then lets TaskManager decide whether to run it now.
     */
    public final void start() {
        TaskManager.getInstance().register(this, "text");
        TaskManager.getInstance().executeIfPermitted(this);
    }

    @Override
    public final void execute() {
        // An empty URL starts nothing, so the listener is never called.
        if (!this.url.equals("")) {
            execute(new String[]{this.url});
        }
    }

    @Override
    public final void cancel() {
        super.cancel(true);
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return doRequest();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A failed request returns "", and parsing "" throws JSONException, so network and I/O
        // failures arrive here as onError.
        try {
            this.listener.onJson(new JSONObject((String) result));
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            this.listener.onError(jsonException);
        }
    }

    private static void writeFormFields(OutputStream out, HashMap fields) {
        try {
            // HashMap order is unspecified, so fields may appear in any order. Each field becomes
            // a boundary line, a header, a blank line, the value and a CRLF.
            for (String name : (Set<String>) fields.keySet()) {
                StringBuilder postData = new StringBuilder();
                postData.append(boundaryLine).append("\r\n");
                postData.append("content-disposition: form-data; name=\"").append(name).append("\"\r\n\r\n");
                postData.append((String) fields.get(name)).append("\r\n");
                byte[] bytes = postData.toString().getBytes("UTF-8");
                try {
                    out.write(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Wrapped here and rethrown unchecked by sneakyThrow, which ends the request
                    // in doRequest's catch.
                    throw new Exception(e);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static String readResponse(HttpResponse response) {
        String result = "";
        HttpEntity entity = response.getEntity();
        try {
            InputStream is = entity.getContent();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            // A Content-Encoding header containing gzip, in any letter case, wraps the stream so
            // the body is decompressed while it is read.
            if (contentEncoding != null && contentEncoding.getValue().toLowerCase(Locale.US).indexOf("gzip") >= 0) {
                is = new GZIPInputStream(is);
            }
            byte[] buffer = new byte[512];
            while (true) {
                int readBytes = is.read(buffer);
                if (readBytes == -1) {
                    break;
                }
                content.write(buffer, 0, readBytes);
            }
            // Decodes with the platform default charset.
            result = new String(content.toByteArray());
            return result;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }
    }

    private String doRequest() {
        String respStr = "";
        DefaultHttpClient client = DpUtil.createHttpClient();
        HttpPost post = new HttpPost(this.url);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // The image part is written last because it appends the closing boundary that ends the
            // body.
            writeFormFields(bos, this.formFields);
            post.setHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
            writeImage(bos, this.imageBytes);
            byte[] data = bos.toByteArray();
            bos.close();
            post.setEntity(new ByteArrayEntity(data));
            HttpResponse resp = client.execute(post);
            respStr = readResponse(resp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respStr;
    }

    /**
     * Writes the single image part named "pic" and labelled image/png. It copies the bytes in
     * 51200-byte chunks, then writes a CRLF and the closing boundary, with no trailing CRLF.
     */
    private static void writeImage(OutputStream out, byte[] imageBytes) {
        try {
            StringBuilder postData = new StringBuilder();
            ByteArrayInputStream in = new ByteArrayInputStream(imageBytes);
            postData.append(boundaryLine).append("\r\n");
            String contentType = "image/png";
            postData.append("Content-Disposition: form-data; name=\"pic\"; filename=\"news_image").append("\"\r\n");
            postData.append("Content-Type: ").append(contentType).append("\r\n\r\n");
            byte[] bytes = postData.toString().getBytes("UTF-8");
            try {
                try {
                    out.write(bytes);
                    byte[] buffer = new byte[51200];
                    while (true) {
                        int readBytes = in.read(buffer);
                        if (readBytes == -1) {
                            break;
                        }
                        out.write(buffer, 0, readBytes);
                    }
                    out.write("\r\n".getBytes());
                    out.write(closingBoundary.getBytes("UTF-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new Exception(e);
                }
            } catch (Throwable th) {
                // On failure the input stream is closed before rethrowing; if the close itself
                // fails, that error replaces the original one.
                try {
                    in.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                    throw new Exception(closeError);
                }
                throw th;
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw new Exception(e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type only lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
