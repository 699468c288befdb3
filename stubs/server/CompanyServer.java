// Stand-in for the company server, for runs and tests on this machine. Run it with
//   java stubs/server/CompanyServer.java [data folder] [record file] [http port] [line ports]
// (defaults: stubs/server, <data folder>/received.log, 8080, 555,557,9001).
// It answers the app's HTTP calls from the data files in the data folder (devices.txt,
// customers.txt, plans.txt) in the XML the app's handlers read, and records every request and
// every line that arrives on the line sockets in the record file, one entry a line:
// "<port>\t<what arrived>". A line that is not HTTP on the HTTP port is recorded the same way.

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompanyServer {
	private final Path data;
	private final PrintWriter record;
	private final Set<String> confirmed = Collections.synchronizedSet(new HashSet<String>());
	private int visitIds = 0;

	CompanyServer(Path data, Path recordFile) throws IOException {
		this.data = data;
		this.record = new PrintWriter(new FileWriter(recordFile.toFile(), true), true);
	}

	public static void main(String[] args) throws IOException {
		Path data = Paths.get(args.length > 0 ? args[0] : "stubs/server");
		Path recordFile = args.length > 1 ? Paths.get(args[1]) : data.resolve("received.log");
		int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 8080;
		String linePorts = args.length > 3 ? args[3] : "555,557,9001";
		CompanyServer server = new CompanyServer(data, recordFile);
		server.listen(httpPort, true);
		for (String p : linePorts.split(",")) {
			server.listen(Integer.parseInt(p.trim()), false);
		}
		System.out.println("company server: http " + httpPort + ", lines " + linePorts + ", record " + recordFile);
	}

	void listen(final int port, final boolean http) throws IOException {
		// on this machine's loopback address alone: any other address finds no server
		final ServerSocket ss = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			while (true) {
				try {
					final Socket s = ss.accept();
					new Thread(() -> serve(s, port, http)).start();
				} catch (IOException e) {
					return;
				}
			}
		});
		t.start();
	}

	synchronized void record(int port, String what) {
		record.println(port + "\t" + what);
	}

	void serve(Socket s, int port, boolean http) {
		try (Socket socket = s) {
			InputStream in = socket.getInputStream();
			String line;
			while ((line = readLine(in)) != null) {
				if (http && line.matches("^[A-Z]+ .* HTTP/1\\.[01]$")) {
					answer(line, in, socket.getOutputStream(), port);
					return;
				}
				if (line.length() > 0) {
					record(port, line);
				}
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	/** Reads up to LF (dropping CR), or what is left before the end; null at the end. */
	static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				b.write(c);
			}
		}
		if (c == -1 && b.size() == 0) {
			return null;
		}
		return b.toString(StandardCharsets.UTF_8);
	}

	void answer(String requestLine, InputStream in, OutputStream out, int port) throws IOException {
		String target = requestLine.substring(requestLine.indexOf(' ') + 1, requestLine.lastIndexOf(' '));
		int length = 0;
		String header;
		while ((header = readLine(in)) != null && header.length() > 0) {
			if (header.toLowerCase().startsWith("content-length:")) {
				length = Integer.parseInt(header.substring(15).trim());
			}
		}
		byte[] body = in.readNBytes(length);
		String bodyText = new String(body, StandardCharsets.UTF_8);
		record(port, requestLine.substring(0, requestLine.lastIndexOf(' '))
				+ (bodyText.isEmpty() ? "" : "\t" + bodyText.replace('\n', ' ').replace('\r', ' ')));

		int q = target.indexOf('?');
		String path = (q < 0 ? target : target.substring(0, q)).toLowerCase();
		Map<String, String> query = parseQuery(q < 0 ? "" : target.substring(q + 1));
		String status = "200 OK";
		String xml;
		if (path.endsWith("/getlogin.aspx")) {
			xml = login(query.get("imei"));
		} else if (path.endsWith("/getcustomer.aspx")) {
			xml = customers(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")),
					Double.parseDouble(query.get("area")));
		} else if (path.endsWith("/getplanning.aspx") && "CF".equals(query.get("mode"))) {
			confirmed.add(query.get("data"));
			xml = "<maintag></maintag>";
		} else if (path.endsWith("/getplanning.aspx")) {
			xml = plans(query.get("imei"));
		} else if (path.endsWith("/pushdata2.aspx")) {
			xml = "<maintag><response>" + nextVisitId() + "</response></maintag>";
		} else if (path.endsWith("/pushdata.aspx")) {
			xml = "<maintag></maintag>";
		} else if (path.endsWith("/mobile_service/service.asmx") && bodyText.contains("get_o_list")) {
			xml = planCodesSoap();
		} else {
			status = "404 Not Found";
			xml = "<maintag></maintag>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
		out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Length: "
				+ bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
		out.write(bytes);
		out.flush();
	}

	static Map<String, String> parseQuery(String query) {
		Map<String, String> m = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				String value = pair.substring(eq + 1);
				try {
					value = URLDecoder.decode(value, "UTF-8");
				} catch (Exception e) {
					// keep the raw text
				}
				m.put(pair.substring(0, eq), value);
			}
		}
		return m;
	}

	synchronized String nextVisitId() {
		visitIds++;
		return String.format("V%06d", visitIds);
	}

	/** The rows of a data file, split at '|'; blank lines and lines starting with # are left out. */
	List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				rows.add(line.split("\\|", -1));
			}
		}
		return rows;
	}

	static String tags(String[] names, String[] row, int from) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			sb.append('<').append(names[i]).append('>').append(escape(row[from + i])).append("</").append(names[i]).append('>');
		}
		return sb.toString();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// devices.txt: imei|name|mile|distance|user|password
	String login(String imei) throws IOException {
		for (String[] r : rows("devices.txt")) {
			if (r[0].equals(imei)) {
				return "<maintag>" + tags(new String[] {"name", "mile", "distance", "user", "password"}, r, 1) + "</maintag>";
			}
		}
		return "<maintag></maintag>";
	}

	// customers.txt: branchname|custname|contname|branchtel|district|ampur|province|lat|lon
	String customers(double lat, double lon, double area) throws IOException {
		StringBuilder sb = new StringBuilder("<maintag>");
		String[] names = {"branchname", "custname", "contname", "branchtel", "district", "ampur", "province", "lat", "lon"};
		for (String[] r : rows("customers.txt")) {
			if (metres(lat, lon, Double.parseDouble(r[7]), Double.parseDouble(r[8])) <= area) {
				sb.append("<row>").append(tags(names, r, 0)).append("</row>");
			}
		}
		return sb.append("</maintag>").toString();
	}

	/** Great-circle distance in metres. */
	static double metres(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	// plans.txt: imei|code|rdate|customer|branch|contact
	String plans(String imei) throws IOException {
		StringBuilder sb = new StringBuilder("<maintag>");
		for (String[] r : rows("plans.txt")) {
			if (r[0].equals(imei) && !confirmed.contains(r[1])) {
				sb.append("<plan>").append(tags(new String[] {"code", "rdate", "customer", "branch", "contact"}, r, 1)).append("</plan>");
			}
		}
		return sb.append("</maintag>").toString();
	}

	String planCodesSoap() throws IOException {
		StringBuilder sb = new StringBuilder("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<get_o_listResponse xmlns=\"http://www.w3.org/2001/XMLSchema-instance\"><get_o_listResult>");
		for (String[] r : rows("plans.txt")) {
			sb.append("<string>").append(escape(r[1])).append("</string>");
		}
		return sb.append("</get_o_listResult></get_o_listResponse></soap:Body></soap:Envelope>").toString();
	}
}
