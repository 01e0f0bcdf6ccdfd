/*
 * Wraps a shared OkHttp client so callers can send GET, DELETE, POST and PUT requests, JSON bodies
 * or a single multipart file with one call and a ResultCallback. Every public sender funnels into
 * execute, which attaches the headers from buildHeaders, picks the method and enqueues the call
 * asynchronously. OkHttp's worker-thread callbacks are routed to dispatchResponse or
 * dispatchFailure. Those turn cancellations, 401s, non-2xx codes and network errors into
 * exceptions for the callback, and hand successful responses to it. A missing body for POST or PUT
 * throws at the call site before anything is enqueued.
 */
package net.jalvovia;

import android.util.Log;

import com.qualera.llxalprj.App;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.Beans.JhUserBean;

import app.util.AppUtil;
import app.util.LogUtil;
import net.melsatia.ResultCallback;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.internal.platform.Platform;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

public class HttpHelper
{

  /**
   * Copied from App when this class is first initialised, so a later reassignment of
   * App.httpClient does not reach this field. Every request here goes through the client held at
   * that moment.
   */
  public static OkHttpClient httpClient = App.httpClient;

  public static void onFailure(final Call call , final Exception e , final ResultCallback callback)
  {
    dispatchFailure(call,e,callback);
  }

  public static void onResponse(final Call call , final Response response , final ResultCallback callback)
  {
    dispatchResponse(call,response,callback);
  }

  static {
    Platform.get();
  }

  /**
   * The token is the stored access token only when logged in, otherwise empty, yet apikey is added
   * in both branches. Builder.add appends, so caller entries come first and a caller-supplied
   * apikey or User-Agent sits beside these rather than being replaced. For example, {"X-Id":"7"}
   * yields X-Id, apikey, User-Agent. Null and empty maps take the same path.
   */
  public static Headers buildHeaders(Map<String, String> headers)
  {
    JhUserBean jhUserBean=  JHUserSingleton.getAccountInfoFromFile();
    String token="";
    if(JHUserSingleton.isLogined()){
      token=jhUserBean.getAccess_token();
    }
    String agent=AppUtil.getInstance().buildUserAgent();

    if (headers != null && headers.size() > 0)
    {
      Headers.Builder builder = new Headers.Builder();
      for (String key : headers.keySet())
      {
        builder.add(key, headers.get(key));
      }
      builder.add("apikey",token);
      builder.add("User-Agent", agent);
      Headers headerBuild = builder.build();
      return headerBuild;
    }else{
      Headers.Builder builder = new Headers.Builder();
      builder.add("apikey",token);
      builder.add("User-Agent", agent);
      Headers headerBuild = builder.build();
      return headerBuild;
    }


  }

  public static void delete(String url, final ResultCallback callback)
  {
    request(url,DELETE,callback);
  }

  /**
   * Sends no body and no extra headers; request passes nulls, which execute accepts for GET and
   * DELETE.
   */
  public static void get(String url, final ResultCallback callback)
  {
    request(url,GET,callback);
  }

  public static void post(String url, Map<String, String> headers, RequestBody requestBody, final ResultCallback callback)
  {
    execute(url,POST,headers,requestBody,callback);
  }

  public static void uploadFile(String url, final File file, final ResultCallback callback)
  {
     uploadFile(url,null,file,callback);
  }

  /**
   * Throws before building anything when file is null. The file goes into one form-data part typed
   * image/png and is posted with the given headers, where null is allowed.
   */
  public static void uploadFile(String url, Map<String, String> headers, final File file, final ResultCallback callback)
  {
    if (file == null)
    {
      throw new IllegalArgumentException("The file uploading is null");
    }
    MultipartBody.Builder builder = new MultipartBody.Builder();

    builder.setType(MultipartBody.FORM);
     builder.addPart(Headers.of("Content-Disposition",
            "form-data; name=" + file + ";filename=" + file.getName()),
            RequestBody.create(MediaType.parse("image/png"), file));
    execute(url,POST,headers,builder.build(),callback);
  }

  public static void postJson(String url, String jsonString, final ResultCallback callback)
  {
    postJson(url,null,jsonString,callback);
  }

  /**
   * Method codes understood by execute; a value outside these four falls through to its default
   * branch.
   */
  private static final int GET = 0;

  private static final int POST = 1;

  private static final int DELETE = 3;

  private static final int PUT = 4;

  /**
   * Logs the path and the full JSON body, then sends it as a UTF-8 JSON POST through post.
   */
  public static void postJson(String url, Map<String, String> headers, String jsonString,
                              final ResultCallback callback)
  {
    if (jsonString == null || jsonString.length() < 0)
    {
      throw new IllegalArgumentException("jsonString is null");
    }
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
        jsonString);
    LogUtil.logOkHttp( "path = " + url);
    LogUtil.logOkHttp( "json = " + jsonString);
    post(url,headers,requestBody,callback);

  }

  public static void put(String url, Map<String, String> headers, RequestBody requestBody, final ResultCallback callback)
  {
    execute(url,PUT,headers,requestBody,callback);
  }

  public static void putJson(String url, String jsonString, final ResultCallback callback)
  {
    putJson(url,null,jsonString,callback);
  }

  public static void request(String url, int method, final ResultCallback callback)
  {
    execute(url,method,null,null,callback);
  }

  public static void execute(String url, int method, Map<String, String> headers, RequestBody requestBody, final ResultCallback callback)
  {
    final Request.Builder builder = new Request.Builder();
    Headers headerBuild = buildHeaders(headers);
    // GET and DELETE ignore requestBody. Any other code matches no case, so the builder keeps
    // OkHttp's default GET.
    switch (method)
    {
      case GET:
        builder.get();
        break;
      case DELETE:
        builder.delete();
        break;
      case PUT:
      {
        // Thrown synchronously in the caller's thread before enqueue, so the callback is never
        // told about it.
        if (requestBody == null)
        {
          throw new IllegalArgumentException("requestBody can not be null");
        }
        builder.put(requestBody);
      }
      break;
      case POST:
      {
        if (requestBody == null)
        {
          throw new IllegalArgumentException("requestBody can not be null");
        }
        builder.post(requestBody);
      }
      break;
      default:
        break;
    }

    builder.url(url);
    builder.headers(headerBuild);
    final Request request = builder.build();
    LogUtil.logOkHttp( "Http_start:"+url);

    // enqueue returns at once. Both overrides run later on an OkHttp thread and forward to the
    // static dispatchers; ResultCallback reposts to the main thread before calling user code.
    httpClient.newCall(request).enqueue(new Callback()
    {
      @Override
      public void onResponse(Call call, final Response response) throws IOException
      {
        HttpHelper.onResponse(call, response, callback);
      }

      @Override
      public void onFailure(Call call, IOException e)
      {

        HttpHelper.onFailure(call, e, callback);
      }
    });
  }

  public static void putJson(String url, Map<String, String> headers, String jsonString, final ResultCallback callback)
  {
    if (jsonString == null || jsonString.length() < 0)
    {
      throw new IllegalArgumentException("jsonString is null");
    }
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
        jsonString);
    put(url,headers,requestBody,callback);

  }

  /**
   * Normalises an exception before delivery. Timeouts become a new SocketTimeoutException, and
   * unknown hosts and anything else become a generic network-failure InterruptedIOException.
   * IllegalArgumentException, which is what dispatchResponse produces for cancel, 401 and bad
   * codes, passes through untouched so its message survives. With a null callback nothing is
   * delivered.
   */
  public static void dispatchFailure(Call call, Exception e, final ResultCallback callback)
  {

    Exception resultException = null;
    Log.e("TAG_net a ", String.valueOf(e.getMessage()));
    Log.e("TAG_net b ", e.toString());
    if (e != null && e.fillInStackTrace() instanceof SocketTimeoutException)
    {
      Log.e("TAG_net c ", "c");

      resultException = new SocketTimeoutException("网络请求超时");
    } else if (e != null && e instanceof IllegalArgumentException) {
      Log.e("TAG_net d ", "d");

      if (callback != null) callback.deliverFailure(call, e);
      return;
    }
    else if (e != null && e instanceof UnknownHostException){
      Log.e("TAG_net e", "e");

    resultException = new InterruptedIOException("网络请求失败，请检查网络连接");
      if (callback != null) callback.deliverFailure(call, resultException);

      return;
    }
    else{
      Log.e("TAG_net f", "f");
      resultException = new InterruptedIOException("网络请求失败，请检查网络连接");
    }
    if (callback != null) callback.deliverFailure(call, resultException);
  }

  /**
   * A cancelled call, a 401, or a response failing the check below, becomes one
   * IllegalArgumentException delivered through onFailure; only the remaining case reaches
   * deliverResponse. Anything thrown while dispatching also goes to dispatchFailure. The response
   * is closed at the end, so no outcome keeps its connection.
   */
  public static void dispatchResponse(Call call, Response response, final ResultCallback callback)
  {
    try
    {
      // Checked first, so a cancelled call is reported as cancelled even if the server answered
      // 200.
      if (call.isCanceled()  )
      {
        dispatchFailure(call, new IllegalArgumentException("请求被取消"), callback);
      }
      else if (response.code()==HttpURLConnection.HTTP_UNAUTHORIZED){
        dispatchFailure(call, new IllegalArgumentException("请先登录"), callback);
      }
      else if (!response.isSuccessful())
      {
        // For example, a 500 lands here and the delivered message ends with the code 500.
        dispatchFailure(call, new IllegalArgumentException("错误的返回码:" + response.code()), callback);
      }
      else
      {
        if (callback != null)
        {
          // deliverResponse reads the body on this thread before returning, which must happen
          // before the finally block closes the response.
          callback.deliverResponse(call, response);
        }
      }
    } catch (Exception e)
    {
      dispatchFailure(call, e, callback);
    } finally
    {
      response.close();
    }
  }
}
