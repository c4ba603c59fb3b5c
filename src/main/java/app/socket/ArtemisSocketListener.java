/*
 * Turns each WebSocket event into one report to the worker callback, carrying a status code, a
 * success flag, a message and the shared log list, and then counts down the latch for the waiting
 * thread. Successful opens and messages report 200 with success true, and every other outcome
 * reports its own negative code. When the first report throws, a second report with a different
 * code is tried, and finally blocks make sure the latch is counted down and the socket closed even
 * if that report fails too.
 */
package app.socket;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import com.netease.yunxin.artemis.ArtemisTask.ArtemisWorker;

public final class ArtemisSocketListener extends WebSocketListener {
   public final SocketConnection connection;
   public final ArtemisWorker callback;
   public final ArrayList log;
   public final CountDownLatch latch;
   public final HostPort endpoint;

   public ArtemisSocketListener(SocketConnection connection, ArtemisWorker callback, ArrayList log, CountDownLatch latch, HostPort endpoint) {
      this.connection = connection;
      this.callback = callback;
      this.log = log;
      this.latch = latch;
      this.endpoint = endpoint;
   }

   public final void onClosed(WebSocket socket, int code, String reason) {
      ArrayList log = this.log;
      ArtemisWorker callback = this.callback;
      CountDownLatch latch = this.latch;
      SocketConnection connection = this.connection;

      try {
         // On a normal close the peer's close code itself becomes the status, with success false.
         ArtemisWorker.finishWithResult(callback, code, false, "onClosed: " + this.endpoint + " " + code + " " + reason, log);
      } catch (Throwable e) {
         try {
            ArtemisWorker.finishWithResult(callback, -107, false, String.format("onClosing error: %s", e), log);
         } finally {
            latch.countDown();
            // Only onClosed also releases the client, after the socket is closed, shutting down
            // its dispatcher executor and clearing the reference.
            connection.closeSocket();
            SocketConnection.releaseClient(connection);
         }

         return;
      }

      latch.countDown();
      connection.closeSocket();
      SocketConnection.releaseClient(connection);
   }

   public final void onClosing(WebSocket socket, int code, String reason) {
      ArrayList log = this.log;
      ArtemisWorker callback = this.callback;
      CountDownLatch latch = this.latch;

      try {
         ArtemisWorker.finishWithResult(callback, code, false, "onClosing: " + this.endpoint + " " + code + " " + reason, log);
      } catch (Throwable e) {
         try {
            ArtemisWorker.finishWithResult(callback, -106, false, String.format("onClosing error: %s", e), log);
         } finally {
            // onClosing only counts down the latch and leaves the socket and client untouched.
            latch.countDown();
         }

         return;
      }

      latch.countDown();
   }

   public final void onFailure(WebSocket socket, Throwable error, Response response) {
      ArrayList log = this.log;
      ArtemisWorker callback = this.callback;
      SocketConnection connection = this.connection;
      CountDownLatch latch = this.latch;

      try {
         // The message includes both the error and the HTTP response, which can be null when no
         // handshake response arrived.
         ArtemisWorker.finishWithResult(callback, -108, false, String.format("onFailure: %s %s %s", this.endpoint, error, response), log);
      } catch (Throwable e) {
         try {
            ArtemisWorker.finishWithResult(callback, -109, false, String.format("onFailure error: %s", e), log);
         } finally {
            latch.countDown();
            connection.closeSocket();
         }

         return;
      }

      latch.countDown();
      connection.closeSocket();
   }

   public final void onMessage(WebSocket socket, String text) {
      ArrayList log = this.log;
      ArtemisWorker callback = this.callback;
      SocketConnection connection = this.connection;
      CountDownLatch latch = this.latch;

      try {
         // Any text message counts as success; its content is only appended to the message, not
         // checked.
         ArtemisWorker.finishWithResult(callback, 200, true, "onMessage text: " + text, log);
      } catch (Throwable e) {
         try {
            ArtemisWorker.finishWithResult(callback, -104, false, String.format("onMessage text error: %s", e), log);
         } finally {
            latch.countDown();
            connection.closeSocket();
         }

         return;
      }

      latch.countDown();
      connection.closeSocket();
   }

   public final void onOpen(WebSocket socket, Response response) {
      SocketConnection connection = this.connection;
      CountDownLatch latch = this.latch;
      ArtemisWorker callback = this.callback;
      ArrayList log = this.log;

      try {
         // A missing socket or response is reported as -102; otherwise a timestamped entry goes
         // into the log before the final report, which carries a second timestamp.
         if (socket != null && response != null) {
            long openedAt = (new Date()).getTime();
            log.add("onOpen " + response + " " + openedAt);
            long doneAt = (new Date()).getTime();
            ArtemisWorker.finishWithResult(callback, 200, true, "onOpen done " + response + " " + doneAt, log);
         } else {
            String message = String.format("webSocket or response is null %s %s %s", socket, response, Long.valueOf((new Date()).getTime()));
            ArtemisWorker.finishWithResult(callback, -102, false, message, log);
         }
      } catch (Throwable e) {
         try {
            ArtemisWorker.finishWithResult(callback, -103, false, String.format("onOpen error: %s", e), log);
         } finally {
            latch.countDown();
            connection.closeSocket();
         }

         return;
      }

      latch.countDown();
      // Even a successful open ends with the socket closed and the latch released.
      connection.closeSocket();
   }

   public final void onMessage(WebSocket socket, ByteString bytes) {
      HostPort endpoint = this.endpoint;
      SocketConnection connection = this.connection;
      CountDownLatch latch = this.latch;
      ArrayList log = this.log;
      ArtemisWorker callback = this.callback;

      try {
         // Binary frames are judged by presence only: a null payload gives -105, and any other
         // payload gives 200 with the endpoint but none of the bytes.
         if (bytes == null) {
            ArtemisWorker.finishWithResult(callback, -105, false, "onMessage bytes is null: " + endpoint, log);
         } else {
            ArtemisWorker.finishWithResult(callback, 200, true, "onMessage bytes : " + endpoint, log);
         }
      } catch (Throwable e) {
         try {
            ArtemisWorker.finishWithResult(callback, -106, false, String.format("onMessage bytes error: %s", e), log);
         } finally {
            latch.countDown();
            connection.closeSocket();
         }

         return;
      }

      latch.countDown();
      connection.closeSocket();
   }
}
