/*
 * Serves files from one folder over HTTP on localhost, with a single handler for every path. A
 * path that resolves outside the folder, or to no file, gets 404. A "bytes=N-" range that starts
 * at or past the file's end gets 416 with no body.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;

/**
 * Stand-in for the maker's content server, which cannot be had here: a JDK-only file server over
 * one folder (stubs/www). A GET answers the file at the path, the query left aside; a Range of
 * "bytes=N-" is answered with 206 and the bytes from N on.
 * Alone: java stubs/server/stubs/ContentServer.java [port] [folder]
 */
public class ContentServer {
	private final HttpServer server;

	private ContentServer(HttpServer server) {
		this.server = server;
	}

	public static ContentServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange, folder.getCanonicalFile());
				} finally {
					exchange.close();
				}
			}
		});
		server.start();
		return new ContentServer(server);
	}

	public void stop() {
		server.stop(0);
	}

	static void serve(HttpExchange exchange, File folder) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
		int status = 200;
		long start = 0L;
		String range = exchange.getRequestHeaders().getFirst("Range");
		if ( !file.getPath().startsWith(folder.getPath()) || !file.isFile() ) {
			status = 404;
		} else if ( range != null && range.startsWith("bytes=") ) {
			start = Long.parseLong(range.substring(6, range.indexOf('-')));
			status = start < file.length() ? 206 : 416;
		}
		System.out.println("content server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + (range == null ? "" : " " + range) + " " + status);

		if ( status != 200 && status != 206 ) {
			exchange.sendResponseHeaders(status, -1);
			return;
		}
		long length = file.length() - start;
		if ( status == 206 )
			exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (file.length() - 1) + "/" + file.length());
		exchange.sendResponseHeaders(status, length == 0 ? -1 : length);

		RandomAccessFile input = new RandomAccessFile(file, "r");
		OutputStream output = exchange.getResponseBody();
		try {
			input.seek(start);
			byte[] buffer = new byte[8192];
			int readSize;
			while ( (readSize = input.read(buffer)) != -1 )
				output.write(buffer, 0, readSize);
		} finally {
			input.close();
			output.close();
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
		File folder = new File(args.length > 1 ? args[1] : "stubs/www");
		start(port, folder);
		System.out.println("content server: http://localhost:" + port + "/ serves " + folder);
	}
}
