/*
 * Wraps one AppCall: construct it with a fallback value, call appCallPost with the target type,
 * then read the result, the error or the JSON texts. The result stays the fallback when the call
 * failed or its Result is null.
 */
package britenex.buddha.appCenter;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Turns a server answer into the type the caller asks for; keeps the default when the call failed. */
public class DataHandle<T> {
    private static final Gson gson = new Gson();
    private T result;
    /**
     * Empty means no error.
     */
    private String error = "";
    private String resultJson = "";
    private String appcallJson = "";

    public DataHandle(T defaultResult) {
        this.result = defaultResult;
    }

    public DataHandle<T> appCallPost(AppCall call, Type type) {
        if (call == null) {
            error = "no answer";
            return this;
        }
        appcallJson = call.json;
        if (!"".equals(call.Error)) {
            error = call.Error;
            return this;
        }
        // Result holds Gson's generic form of the data, so it is written back to JSON and then
        // read again as the requested type.
        resultJson = gson.toJson(call.Result);
        if (call.Result != null) {
            result = gson.fromJson(resultJson, type);
        }
        return this;
    }

    public T getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    public String getErrorToast() {
        return error;
    }

    public String getResultJson() {
        return resultJson;
    }

    public String getAppcallJson() {
        return appcallJson;
    }
}
