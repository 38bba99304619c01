/*
 * Loads both data files into memory once at start, then serves each request from those lists:
 * params decodes the query string or POST body, cnaps filters rows (an absent or empty filter
 * matches any value, and key must occur in the branch name) and pages them, ipInfo picks the
 * longest matching prefix, and answer sends the text as UTF-8 with status 200.
 */
package outside;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the two outside web sites the member site calls, answering from the data files
 * beside this file. The program reaches it as its HTTP proxy (http.proxyHost/http.proxyPort):
 * - the bank branch number search, http://posp.cn/cnaps?bank=&province=&city=&key=&p=
 *   (cnaps.txt: bank|province|city|branch|number), 10 rows a page in a div class="tbdata";
 * - the IP-to-place service, POST http://ip.taobao.com/service/getIpInfo.php with ip=...
 *   (ipplace.txt: ip prefix|region|city, the longest prefix wins).
 * Usage: java outside.OutsideSites <port> <folder of the data files>
 */
public class OutsideSites {
	static final int PAGE_SIZE = 10;

	public static void main(String[] args) throws IOException {
		Path folder = Path.of(args[1]);
		List<String> cnaps = Files.readAllLines(folder.resolve("cnaps.txt"), StandardCharsets.UTF_8);
		List<String> places = Files.readAllLines(folder.resolve("ipplace.txt"), StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/cnaps", ex -> answer(ex, "text/html", cnaps(params(ex.getRequestURI().getRawQuery()), cnaps)));
		server.createContext("/service/getIpInfo.php", ex -> answer(ex, "application/json",
				ipInfo(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("ip"), places)));
		server.start();
		System.out.println("outside sites on " + args[0]);
	}

	static Map<String, String> params(String query) {
		Map<String, String> map = new HashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	static boolean matches(String wanted, String value) {
		return wanted == null || wanted.isEmpty() || wanted.equals(value);
	}

	static String cnaps(Map<String, String> q, List<String> rows) {
		String key = q.getOrDefault("key", "");
		List<String[]> hits = new ArrayList<>();
		for (String line : rows) {
			String[] r = line.split("\\|");
			if (r.length == 5 && matches(q.get("bank"), r[0]) && matches(q.get("province"), r[1])
					&& matches(q.get("city"), r[2]) && r[3].contains(key)) {
				hits.add(r);
			}
		}
		int page;
		try {
			page = Math.max(1, Integer.parseInt(q.get("p")));
		} catch (RuntimeException e) {
			page = 1;
		}
		StringBuilder html = new StringBuilder("<html><body><div class=\"tbdata\"><table>");
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++) {
			html.append("<tr><td>").append(hits.get(i)[3]).append("</td><td>").append(hits.get(i)[4]).append("</td></tr>");
		}
		return html.append("</table><p>").append(hits.size()).append("</p></div></body></html>").toString();
	}

	static String ipInfo(String ip, List<String> places) {
		String[] best = null;
		for (String line : places) {
			String[] r = line.split("\\|", -1);
			if (r.length == 3 && ip != null && ip.startsWith(r[0]) && (best == null || r[0].length() > best[0].length())) {
				best = r;
			}
		}
		if (best == null) {
			return "{\"code\":1,\"data\":\"invaild ip.\"}";
		}
		return "{\"code\":0,\"data\":{\"ip\":\"" + ip + "\",\"region\":\"" + best[1] + "\",\"city\":\"" + best[2] + "\"}}";
	}

	static void answer(HttpExchange ex, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
