/*
 * Receives HttpHelper's results on a network thread and replays them on the Android main thread
 * through the shared mainHandler, so onFailure and onResponse run on the UI thread.
 * deliverResponse reads the body first, since HttpHelper closes the response once it returns.
 */
package net.melsatia;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Response;
import okhttp3.Call;

import java.io.IOException;

import net.jalvovia.HttpHelper;

public abstract class ResultCallback
{

  public abstract void onFailure(Exception e);

  public abstract void onResponse(int code, String result);

  public void deliverFailure(final Call call, final Exception e)
  {
    mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        onFailure(e );
      }
    });
  }


  /**
   * Any exception while reading yields null.
   */
  public  String readBody(Call call, Response response)
  {
    String result = null;

    try
    {
      result = response.body().string();
    } catch (Exception e)
    {
      e.printStackTrace();
    }

    return result;
  }

  public void deliverResponse(final Call call, final Response response)
  {
    final String body = readBody(call, response);
    // An unreadable body falls to dispatchFailure's generic branch and is reported as a network
    // failure.
    if (body == null)
    {
      HttpHelper.dispatchFailure(call, new IOException("the response body could not be read"), this);
      return;
    }
    mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        onResponse(response.code(), body);
      }
    });
  }

  public static Handler mainHandler = new Handler(Looper.getMainLooper());
}
