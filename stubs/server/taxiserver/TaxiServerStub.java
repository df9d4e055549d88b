/*
 * A stand-in for the taxi service's server, not the real service. The app's request classes post
 * to http://www.taxi-service.example/api/data.php and http://www.cabservice.example/api/data.php;
 * stubs/hosts maps both names to 127.0.0.1, and this listens on port 80 of the address that
 * www.taxi-service.example resolves to. It answers every call
 * from the request and its own in-memory state (TaxiService), with the drivers and rule texts of
 * stubs/server-data/. The login code that the service would send by SMS is written to the log
 * instead: "[taxi-server] SMS to <mobile>: code <code>". By GET it also serves the update package
 * named by check_version (/download/...) and the drivers' avatars (/avatar/<id>.png).
 * Data files are read relative to the working directory, the project root.
 */
package taxiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class TaxiServerStub
{
	// Robolectric loads a copy of this class per sandbox, so the started mark and the issued codes
	// are kept in system properties, which all copies in the JVM share.
	private static final String STARTED = "taxiserver.started";
	private static final Pattern AVATAR = Pattern.compile("/avatar/(\\d+)\\.png");
	private static TaxiService service;

	private TaxiServerStub()
	{
	}

	/** Starts the stand-in on port 80 of the server name's address on daemon threads; later calls in the same JVM do nothing. */
	public static synchronized void start()
	{
		if (System.getProperty(STARTED) != null) return;
		final InetSocketAddress address = new InetSocketAddress("www.taxi-service.example", 80);
		// The server's dispatcher thread takes its daemon flag from the thread that starts it.
		FutureTask<Void> task = new FutureTask<>(() ->
		{
			service = new TaxiService();
			HttpServer server = HttpServer.create(address, 0);
			server.createContext("/", TaxiServerStub::handle);
			server.setExecutor(Executors.newCachedThreadPool(r ->
			{
				Thread t = new Thread(r, "taxi-server");
				t.setDaemon(true);
				return t;
			}));
			server.start();
			return null;
		});
		Thread starter = new Thread(task, "taxi-server-start");
		starter.setDaemon(true);
		starter.start();
		try
		{
			task.get();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("taxi server stand-in could not start on " + address, e);
		}
		System.setProperty(STARTED, address.toString());
		System.out.println("[taxi-server] listening on " + address);
	}

	/** The code last sent by "SMS" to mobile and not yet used, as the log shows it; null if none. */
	public static String issuedCode(String mobile)
	{
		return System.getProperty(TaxiService.CODE_PROPERTY + mobile);
	}

	/** Runs the stand-in until the process is stopped. */
	public static void main(String[] args) throws InterruptedException
	{
		start();
		Thread.currentThread().join();
	}

	private static void handle(HttpExchange ex) throws IOException
	{
		try
		{
			String path = ex.getRequestURI().getPath();
			Matcher avatar = AVATAR.matcher(path);
			if (path.equals("/api/data.php"))
			{
				byte[] body = ex.getRequestBody().readAllBytes();
				String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
				String host = ex.getRequestHeaders().getFirst("Host");
				String json;
				try
				{
					Map<String, String> params = new HashMap<>();
					Map<String, byte[]> files = new HashMap<>();
					form(ex.getRequestURI().getRawQuery(), params);
					Matcher boundary = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type);
					if (type.toLowerCase().startsWith("multipart/form-data") && boundary.find()) multipart(body, boundary.group(1), params, files);
					else form(new String(body, StandardCharsets.ISO_8859_1), params);
					json = service.answer(params, files, host == null ? "www.cabservice.example" : host);
				}
				catch (Exception e)
				{
					json = Json.obj("code", 500, "error", "服务器内部错误: " + e).toString();
				}
				send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
			}
			else if (path.equals("/download/" + TaxiService.UPDATE_FILE))
			{
				send(ex, 200, "application/vnd.android.package-archive",
						Files.readAllBytes(TaxiService.DATA.resolve("update").resolve(TaxiService.UPDATE_FILE)));
			}
			else if (avatar.matches() && service.hasDriver(Integer.parseInt(avatar.group(1))))
			{
				send(ex, 200, "image/png", avatar(Integer.parseInt(avatar.group(1))));
			}
			else
			{
				send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path + "\n").getBytes(StandardCharsets.UTF_8));
			}
		}
		finally
		{
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
	}

	/** Adds the fields of an application/x-www-form-urlencoded text (UTF-8). */
	private static void form(String text, Map<String, String> params)
	{
		if (text == null || text.isEmpty()) return;
		for (String pair : text.split("&"))
		{
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** Adds the parts of a multipart/form-data body: text parts to params, parts with a filename to files. */
	private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files)
	{
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0)
		{
			int start = at + delimiter.length;
			if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
			start += 2;
			int end = indexOf(body, next, start), headersEnd = indexOf(body, blank, start);
			if (end < 0 || headersEnd < 0 || headersEnd > end) break;
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			String name = attribute(headers, "name"), filename = attribute(headers, "filename");
			byte[] content = Arrays.copyOfRange(body, headersEnd + blank.length, end);
			if (name != null && filename != null) files.put(name, content);
			else if (name != null) params.put(name, new String(content, StandardCharsets.UTF_8));
			at = end + 2;
		}
	}

	private static String attribute(String headers, String key)
	{
		Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] part, int from)
	{
		outer:
		for (int i = from; i <= data.length - part.length; i++)
		{
			for (int j = 0; j < part.length; j++)
			{
				if (data[i + j] != part[j]) continue outer;
			}
			return i;
		}
		return -1;
	}

	/** A plain placeholder avatar: one square in a colour of the driver's own. */
	private static byte[] avatar(int id) throws IOException
	{
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB(id * 0.13f, 0.45f, 0.8f);
		for (int y = 0; y < 64; y++)
		{
			for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
