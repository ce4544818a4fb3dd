/*
 * Stand-in for the song site http://mp3pm.info: a server on 127.0.0.1 that the JVM's HTTP proxy
 * points at. "/" and "/radio/pop/" list the "<author> - <title>.mp3" files of those folders,
 * "/search?q=" those of "/" whose name holds the text, a <a class="song"> each; a link serves its file.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SongSite {

	public static void start(File songs) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getQuery();
			boolean search = path.equals("/search");
			File file = new File(songs, search ? "" : path);
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath())
					: page(file, search ? "/" : path, search ? query.substring(2).toLowerCase() : "");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	static byte[] page(File folder, String path, String text) {
		String page = "";
		File[] files = folder.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				String name = f.getName();
				int dash = name.indexOf(" - ");
				if (dash > 0 && name.endsWith(".mp3") && name.toLowerCase().contains(text)) {
					page += "<a class=\"song\" data-author=\"" + name.substring(0, dash)
							+ "\" data-title=\"" + name.substring(dash + 3, name.length() - 4) + "\" href=\""
							+ path + URLEncoder.encode(name, UTF_8).replace("+", "%20") + "\"></a>\n";
				}
			}
		}
		return page.getBytes(UTF_8);
	}
}
