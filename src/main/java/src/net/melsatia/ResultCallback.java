package net.melsatia;

import android.os.Handler;
import android.os.Looper;

import j.c0;
import j.e_2;

public abstract class ResultCallback
{

  public abstract void onFailure(Exception e);

  public abstract void onResponse(int code, String result);

  /**
   * Posts to the main looper, so onFailure always runs on the main thread.
   */
  public void deliverFailure(final e_2 call, final Exception e)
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
   * Any exception while reading yields an empty string.
   */
  public  String readBody(e_2 call, c0 response)
  {
    String result = "";

    try
    {
      result = response.a().o();
    } catch (Exception e)
    {
      e.printStackTrace();
    }

    return result;
  }

  public void deliverResponse(final e_2 call, final c0 response)
  {
    // The body is read on the calling thread; only onResponse runs on the main thread.
    final String body = readBody(call, response);
    mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        onResponse(response.m(), body);
      }
    });
  }

  public static Handler mainHandler = new Handler(Looper.getMainLooper());
}
