// Stand-in for the studio's server: answers the app's form POSTs with JSON computed from data.json.
package studioserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StudioServer {
	private final HttpServer server;
	private final JSONObject data;
	private final Map<String, String> tokens = new ConcurrentHashMap<>();

	private StudioServer(int port, String dataFile) throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Serves on 127.0.0.1:port (0 = any free port, see port()) with stubs/studioserver/data.json. */
	public static StudioServer start(int port) throws Exception {
		return new StudioServer(port, "stubs/studioserver/data.json");
	}

	public static StudioServer start(int port, String dataFile) throws Exception {
		return new StudioServer(port, dataFile);
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]));
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The token last stored by set_token_and for that client, or null. */
	public String tokenOf(String clientId) {
		return tokens.get(clientId);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
		}
		String action = form.getOrDefault("action", "");
		byte[] body;
		try {
			JSONArray rows = answer(action, form.getOrDefault("id", ""), form.getOrDefault("id2", ""), form.getOrDefault("id3", ""));
			body = new JSONObject().put("code", rows.length() > 0 ? "0" : "1").put("data", rows).toString().getBytes(UTF_8);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** The rows of the answer; none means code "1". */
	private JSONArray answer(String action, String id, String id2, String id3) throws JSONException {
		JSONArray rows = new JSONArray();
		// the same for everybody: get_servizi → "servizi", get_convenzioni → "convenzioni"
		if (action.equals("get_servizi") || action.equals("get_convenzioni"))
			return data.getJSONArray(action.substring(4));
		// check_utente names the client by password (id) and user (id2), the others by client id and user
		JSONObject client = null;
		JSONArray clients = data.getJSONArray("clienti");
		for (int i = 0; i < clients.length(); i++) {
			JSONObject c = clients.getJSONObject(i);
			if (c.getString(action.equals("check_utente") ? "password" : "idclienti").equals(id) && c.getString("utente").equals(id2))
				client = c;
		}
		if (client == null)
			return rows;
		switch (action) {
		case "check_utente":
			rows.put(new JSONObject(client, new String[] {"idclienti", "nominativo", "sesso"}));
			break;
		case "set_token_and":
			tokens.put(id, id3);
			rows.put(new JSONObject(client, new String[] {"idclienti"}));
			break;
		case "get_saldo":
			rows.put(new JSONObject(client, new String[] {"saldo_importo"}));
			break;
		case "get_voci_saldo":
			return client.getJSONArray("voci_saldo");
		case "get_piano":
			return client.getJSONArray("piano_cure");
		case "get_piano_todo":
			JSONArray plan = client.getJSONArray("piano_cure");
			for (int i = 0; i < plan.length(); i++) {
				if (!plan.getJSONObject(i).getString("piano_cure_eseguito").equals("1"))
					rows.put(plan.get(i));
			}
			break;
		}
		return rows;
	}
}
