package net.jalvovia;

import android.util.Log;

import com.qualera.llxalprj.App;
import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.Beans.JhUserBean;

import app.util.AppUtil;
import app.util.LogUtil;
import net.melsatia.ResultCallback;

import j.a0;
import j.b0;
import j.c0;
import j.e_2;
import j.f_2;
import j.g0.l.h_2;
import j.t;
import j.w;
import j.x;
import j.y;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

public class HttpHelper
{

  /**
   * Every request goes through this one client shared with App, so its settings apply to all calls
   * made here.
   */
  public static y httpClient = App.httpClient;

  public static void onFailure(final e_2 call , final Exception e , final ResultCallback callback)
  {
    dispatchFailure(call,e,callback);
  }

  public static void onResponse(final e_2 call , final c0 response , final ResultCallback callback)
  {
    dispatchResponse(call,response,callback);
  }

  static {
    h_2.g();
  }

  /**
   * Builds the headers for one request. Caller headers are added first, then apikey and User-Agent
   * last. A null or empty map yields only those two.
   */
  public static t buildHeaders(Map<String, String> headers)
  {
    JhUserBean jhUserBean=  JHUserSingleton.getAccountInfoFromFile();
    // Stays empty when not logged in, so apikey is still sent, with an empty value.
    String token="";
    if(JHUserSingleton.isLogined()){
      token=jhUserBean.getAccess_token();
    }
    String agent=AppUtil.getInstance().buildUserAgent();

    if (headers != null && headers.size() > 0)
    {
      t.a builder = new t.a();
      for (String key : headers.keySet())
      {
        builder.a(key, headers.get(key));
      }
      builder.a("apikey",token);
      builder.a("User-Agent", agent);
      t headerBuild = builder.d();
      return headerBuild;
    }else{
      t.a builder = new t.a();
      builder.a("apikey",token);
      builder.a("User-Agent", agent);
      t headerBuild = builder.d();
      return headerBuild;
    }


  }

  public static void delete(String url, final ResultCallback callback)
  {
    request(url,DELETE,callback);
  }

  public static void get(String url, final ResultCallback callback)
  {
    request(url,GET,callback);
  }

  public static void post(String url, Map<String, String> headers, b0 requestBody, final ResultCallback callback)
  {
    execute(url,POST,headers,requestBody,callback);
  }

  public static void uploadFile(String url, final File file, final ResultCallback callback)
  {
     uploadFile(url,null,file,callback);
  }

  /**
   * The file must not be null; the check throws before anything is built or sent.
   */
  public static void uploadFile(String url, Map<String, String> headers, final File file, final ResultCallback callback)
  {
    if (file == null)
    {
      throw new IllegalArgumentException("The file uploading is null");
    }
    b0 fileBody = b0.c(w.f("multipart/form-data"), file);
    x.a builder = new x.a();

    builder.d(x.h);
     builder.a(t.d("Content-Disposition",
            "form-data; name=" + file + ";filename=" + file.getName()),
            b0.c(w.f("image/png"), file));
    builder.c();
    execute(url,POST,headers,builder.c(),callback);
  }

  public static void postJson(String url, String jsonString, final ResultCallback callback)
  {
    postJson(url,null,jsonString,callback);
  }

  /**
   * Method codes accepted by execute. Any other value hits the default case, which uses no body.
   */
  private static final int GET = 0;

  private static final int POST = 1;

  private static final int DELETE = 3;

  private static final int PUT = 4;

  /**
   * A null jsonString throws IllegalArgumentException. Otherwise the string is sent as a UTF-8
   * JSON body through post, with the path and body logged first.
   */
  public static void postJson(String url, Map<String, String> headers, String jsonString,
                              final ResultCallback callback)
  {
    if (jsonString == null || jsonString.length() < 0)
    {
      throw new IllegalArgumentException("jsonString is null");
    }
    b0 requestBody = b0.d(w.f("application/json;charset=utf-8"),
        jsonString);
    LogUtil.logOkHttp( "path = " + url);
    LogUtil.logOkHttp( "json = " + jsonString);
    post(url,headers,requestBody,callback);

  }

  public static void put(String url, Map<String, String> headers, b0 requestBody, final ResultCallback callback)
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

  /**
   * Headers are built on each call, so the login token is read at that moment. PUT and POST need a
   * body and throw IllegalArgumentException before anything is sent; GET and DELETE ignore
   * requestBody.
   */
  public static void execute(String url, int method, Map<String, String> headers, b0 requestBody, final ResultCallback callback)
  {
    final a0.a builder = new a0.a();
    t headerBuild = buildHeaders(headers);
    switch (method)
    {
      case GET:
        builder.e();
        break;
      case DELETE:
        builder.b();
        break;
      case PUT:
      {
        if (requestBody == null)
        {
          throw new IllegalArgumentException("requestBody can not be null");
        }
        builder.k(requestBody);
      }
      break;
      case POST:
      {
        if (requestBody == null)
        {
          throw new IllegalArgumentException("requestBody can not be null");
        }
        builder.j(requestBody);
      }
      break;
      default:
        break;
    }

    builder.q(url);
    builder.h(headerBuild);
    final a0 request = builder.a();
    LogUtil.logOkHttp( "Http_start:"+url);

    // Both outcomes go through onResponse and onFailure, which hand off to the dispatch methods
    // below.
    httpClient.v(request).p(new f_2()
    {
      @Override
      public void a(e_2 call, final c0 response)
      {
        HttpHelper.onResponse(call, response, callback);
      }

      @Override
      public void b(e_2 call, IOException e)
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
    b0 requestBody = b0.d(w.f("application/json;charset=utf-8"),
        jsonString);
    put(url,headers,requestBody,callback);

  }

  /**
   * Turns any failure into one exception for the callback. Timeouts become SocketTimeoutException
   * and IllegalArgumentException passes through unchanged. Unknown host and every other error
   * become InterruptedIOException with the same connection message. A null callback drops the
   * result.
   */
  public static void dispatchFailure(e_2 call, Exception e, final ResultCallback callback)
  {

    Exception resultException = null;
    Log.e("TAG_net a ", String.valueOf(e.getMessage()));
    Log.e("TAG_net b ", e.toString());
    // fillInStackTrace returns the same exception, so this is a plain type check on e.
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
   * A 401, or a response failing the check below, becomes an IllegalArgumentException delivered
   * through onFailure; only the remaining case reaches deliverResponse. Anything thrown while
   * dispatching also goes to dispatchFailure.
   */
  public static void dispatchResponse(e_2 call, c0 response, final ResultCallback callback)
  {
    try
    {
      if (call.Q()  )
      {
        dispatchFailure(call, new IllegalArgumentException("请求被取消"), callback);
      }
      if (response.m()==401){
        dispatchFailure(call, new IllegalArgumentException("请先登录"), callback);
      }
      else if (!response.x())
      {
        dispatchFailure(call, new IllegalArgumentException("错误的返回码:" + response.m()), callback);
      }
      else
      {
        if (callback != null)
        {
          callback.deliverResponse(call, response);
        }
      }
    } catch (Exception e)
    {
      dispatchFailure(call, e, callback);
    }
  }
}
