package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the service's REST API, used by the tests and the start command in place of the hosts
 * named in the app's code. A plain JDK HTTP server on 127.0.0.1 at a port chosen at start; start()
 * sets the system property restApiUrl, the one setting with which ApiUtils.sendHttpRequest sends
 * every API URL here (stop() clears it). It keeps its own users, tokens, codes and credit and answers
 * in the API's form {@code <response><code>N</code><info>..</info><extra/><result>fields</result></response>}.
 * Numbers are compared in "00" form: "+49 170 1" and "00491701" are one number.
 * <p>
 * POST authSession/ callerid -> token; 1005 unknown user.<br>
 * POST user/ callerid, language, reseller[, token] -> username, useralias, token; 1011 when the number
 * is registered, unless the token sent was issued to it (new SIM): then a new token.<br>
 * GET user/VerificationSMS/{tel}/{lang}/{callerid} -> status success; a new code for the caller id,
 * "sent" by SMS to tel.<br>
 * GET or POST user/verificationCall/{tel}/{lang} -> status success; the code waiting for tel (or a
 * new one when none is), read out to tel by a "call".<br>
 * POST user/verify/ callerid, code -> verifystatus success, or failure when it is not the caller id's
 * last code.<br>
 * GET user/{token} -> credit, username, useralias, uipass, phone, language; 1001 expired token,
 * 1005 unknown token.<br>
 * POST dialin callerid, destination, token -> dialin, provider, overlap, dnidfunction, callingrate from
 * the table {@link #DIALINS} (German mobiles by network prefix, overlap 1; the rest overlap 0; the
 * number picked by the destination); 1020 with callrate when the country has no dial-in; 1001/1005.<br>
 * POST callback/ callerid, destination, token -> status success, or status error with message
 * "Authentication failure" (expired or unknown token) or "No credit" (credit 0 or less).
 * <p>
 * Tokens expire one hour after they are issued. New users start with credit 0.<br>
 * Hooks: {@link #start()}, {@link #stop()}, {@link #sentSms(String)} and {@link #calledCode(String)}
 * (the SMS and phone network's stand-in: the last code sent to or read out to a number),
 * {@link #addUser(String, double)} (registers the number if new, sets its credit, returns a new
 * token), {@link #expireToken(String)}.
 */
public final class RestServer implements HttpHandler {

	/**
	 * Milliseconds a token is valid after it is issued.
	 */
	static final long TOKEN_LIFETIME = 60 * 60 * 1000;

	/**
	 * Dial-in numbers: country code, network, dnid function, calling rate, then the numbers.
	 */
	static final String[][] DIALINS = {
		{ "49", "tmobile", "1", "0.09", "03020001101", "03020001102" },
		{ "49", "vodafone", "1", "0.09", "03020001201", "03020001202" },
		{ "49", "eplus", "1", "0.09", "03020001301", "03020001302" },
		{ "49", "o2", "1", "0.09", "03020001401", "03020001402" },
		{ "49", "landline", "1", "0.01", "03020001001", "03020001002", "03020001003" },
		{ "43", "landline", "1", "0.02", "03020002001", "03020002002" },
		{ "44", "landline", "1", "0.02", "03020003001" },
		{ "1", "landline", "12", "0.01", "08002000401" } };

	/**
	 * German mobile prefixes (after 0049) and their networks.
	 */
	static final String[][] NETWORKS = {
		{ "151", "tmobile" }, { "160", "tmobile" }, { "170", "tmobile" }, { "171", "tmobile" }, { "175", "tmobile" },
		{ "152", "vodafone" }, { "162", "vodafone" }, { "172", "vodafone" }, { "173", "vodafone" }, { "174", "vodafone" },
		{ "155", "eplus" }, { "157", "eplus" }, { "163", "eplus" }, { "177", "eplus" }, { "178", "eplus" },
		{ "159", "o2" }, { "176", "o2" }, { "179", "o2" } };

	/**
	 * Rate per minute for countries without a dial-in.
	 */
	static final String OTHER_RATE = "0.19";

	/**
	 * One registered number.
	 */
	static final class User {
		String phone;
		String username;
		String useralias;
		String uipass;
		String language;
		double credit;
	}

	/**
	 * One issued token.
	 */
	static final class Token {
		User user;
		long expires;
	}

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, Token> tokens = new HashMap<String, Token>();
	/**
	 * Last code kept for each caller id, checked by user/verify/.
	 */
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, String> smsSent = new HashMap<String, String>();
	private final Map<String, String> callsMade = new HashMap<String, String>();

	private RestServer() throws IOException {
		super();

		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		this.server.createContext("/", this);
	}

	/**
	 * Starts a server on a free loopback port and points the app's API URLs at it.
	 */
	public static RestServer start() {
		try {
			final RestServer rest = new RestServer();

			rest.server.start();
			System.setProperty("restApiUrl", "http://127.0.0.1:" + rest.server.getAddress().getPort());

			return rest;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Stops the server; the API URLs stay as the code writes them.
	 */
	public void stop() {
		System.clearProperty("restApiUrl");
		this.server.stop(0);
	}

	/**
	 * The last code sent by SMS to this number, or null.
	 */
	public synchronized String sentSms(final String number) {
		return this.smsSent.get(key(number));
	}

	/**
	 * The last code read out by a verification call to this number, or null.
	 */
	public synchronized String calledCode(final String number) {
		return this.callsMade.get(key(number));
	}

	/**
	 * Registers the number if it is new, sets its credit and returns a new token for it.
	 */
	public synchronized String addUser(final String callerId, final double credit) {
		User user = this.users.get(key(callerId));

		if (user == null) {
			user = register(callerId, "en");
		}
		user.credit = credit;

		return issueToken(user);
	}

	/**
	 * Makes the token expired, as if its hour had passed.
	 */
	public synchronized void expireToken(final String token) {
		this.tokens.get(token).expires = 0;
	}

	public void handle(final HttpExchange exchange) throws IOException {
		String reply;

		try {
			reply = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), form(exchange.getRequestBody()));
		} catch (RuntimeException e) {
			reply = reply(500, e.toString());
		}

		final byte[] bytes = reply.getBytes("UTF-8");

		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);

		final OutputStream out = exchange.getResponseBody();

		out.write(bytes);
		out.close();
	}

	/**
	 * Routes one request.
	 */
	synchronized String answer(final String method, final String path, final Map<String, String> form) {
		final String[] part = path.replaceAll("^/+|/+$", "").split("/", -1);
		final boolean post = method.equals("POST");

		if (post && path.matches("/authSession/?")) {
			return session(form.get("callerid"));
		} else if (post && path.matches("/user/?")) {
			return registration(form);
		} else if (!post && part.length == 5 && part[1].equals("VerificationSMS")) {
			return sms(part[2], part[4]);
		} else if (part.length == 4 && part[1].equals("verificationCall")) {
			return verificationCall(part[2]);
		} else if (post && path.matches("/user/verify/?")) {
			return verify(form.get("callerid"), form.get("code"));
		} else if (!post && part.length == 2 && part[0].equals("user")) {
			return userData(part[1]);
		} else if (post && path.matches("/dialin/?")) {
			return dialin(form.get("callerid"), form.get("destination"), form.get("token"));
		} else if (post && path.matches("/callback/?")) {
			return callback(form.get("token"));
		}

		return reply(404, "Not found: " + method + " " + path);
	}

	String session(final String callerId) {
		final User user = this.users.get(key(callerId));

		if (user == null) {
			return reply(1005, "Unknown user");
		}

		return reply(0, "OK", "token", issueToken(user));
	}

	String registration(final Map<String, String> form) {
		User user = this.users.get(key(form.get("callerid")));

		if (user == null) {
			user = register(form.get("callerid"), form.get("language"));
		} else {
			// only the holder of a token of this number may register it again (new SIM)
			final Token sent = this.tokens.get(String.valueOf(form.get("token")));

			if (sent == null || sent.user != user) {
				return reply(1011, "Already registered");
			}
		}

		return reply(0, "OK", "username", user.username, "useralias", user.useralias, "token", issueToken(user));
	}

	String sms(final String tel, final String callerId) {
		final String code = newCode(callerId);

		this.smsSent.put(key(tel), code);

		return reply(0, "OK", "status", "success");
	}

	String verificationCall(final String tel) {
		final String waiting = this.codes.get(key(tel));

		this.callsMade.put(key(tel), waiting != null ? waiting : newCode(tel));

		return reply(0, "OK", "status", "success");
	}

	String verify(final String callerId, final String code) {
		final String kept = this.codes.get(key(callerId));

		return reply(0, "OK", "verifystatus", kept != null && kept.equals(code) ? "success" : "failure");
	}

	String userData(final String token) {
		final int status = check(token);

		if (status != 0) {
			return reply(status, status == 1001 ? "Token expired" : "Unknown token");
		}

		final User user = this.tokens.get(token).user;

		return reply(0, "OK", "credit", String.format(Locale.US, "%.2f", user.credit), "username", user.username,
				"useralias", user.useralias, "uipass", user.uipass, "phone", user.phone, "language", user.language);
	}

	String dialin(final String callerId, final String destination, final String token) {
		final int status = check(token);

		if (status != 0) {
			return reply(status, status == 1001 ? "Token expired" : "Unknown token");
		}

		String number = key(destination);

		// a national number is in the caller's country
		if (!number.startsWith("00") && number.startsWith("0")) {
			number = "00" + country(key(callerId)) + number.substring(1);
		}

		final String country = country(number);
		String network = "landline";

		for (String[] prefix : NETWORKS) {
			if (country.equals("49") && number.startsWith("0049" + prefix[0])) {
				network = prefix[1];
			}
		}

		for (String[] row : DIALINS) {
			if (row[0].equals(country) && row[1].equals(network)) {
				final String dialin = row[4 + (number.hashCode() & 0x7fffffff) % (row.length - 4)];

				return reply(0, "OK", "dialin", dialin, "provider", network, "overlap", network.equals("landline") ? "0" : "1",
						"dnidfunction", row[2], "callingrate", row[3]);
			}
		}

		return reply(1020, "No dial-in", "callrate", OTHER_RATE);
	}

	String callback(final String token) {
		String message = null;

		if (check(token) != 0) {
			message = "Authentication failure";
		} else if (this.tokens.get(token).user.credit <= 0) {
			message = "No credit";
		}

		if (message != null) {
			return reply(0, "OK", "status", "error", "message", message);
		}

		return reply(0, "OK", "status", "success", "message", "Callback started");
	}

	User register(final String callerId, final String language) {
		final User user = new User();

		user.phone = callerId;
		user.username = String.valueOf(100001 + this.users.size());
		user.useralias = "u" + user.username;
		user.uipass = String.format("%06d", this.random.nextInt(1000000));
		user.language = language;
		this.users.put(key(callerId), user);

		return user;
	}

	String issueToken(final User user) {
		final Token token = new Token();
		final String value = new java.math.BigInteger(128, this.random).toString(16);

		token.user = user;
		token.expires = System.currentTimeMillis() + TOKEN_LIFETIME;
		this.tokens.put(value, token);

		return value;
	}

	/**
	 * 0 for a valid token, 1001 for an expired one, 1005 for an unknown one.
	 */
	int check(final String token) {
		final Token found = this.tokens.get(String.valueOf(token));

		if (found == null) {
			return 1005;
		}

		return found.expires < System.currentTimeMillis() ? 1001 : 0;
	}

	String newCode(final String callerId) {
		final String code = String.format("%04d", this.random.nextInt(10000));

		this.codes.put(key(callerId), code);

		return code;
	}

	/**
	 * Country code of a number in "00" form, the longest that has dial-ins, or "" when none has.
	 */
	static String country(final String number) {
		String found = "";

		for (String[] row : DIALINS) {
			if (number.startsWith("00" + row[0]) && row[0].length() > found.length()) {
				found = row[0];
			}
		}

		return found;
	}

	/**
	 * The number in "00" form with digits only.
	 */
	static String key(final String number) {
		return String.valueOf(number).trim().replaceFirst("^\\+", "00").replaceAll("[^0-9]", "");
	}

	static Map<String, String> form(final InputStream in) throws IOException {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final byte[] buffer = new byte[4096];

		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}

		final Map<String, String> form = new HashMap<String, String>();

		for (String pair : bytes.toString("UTF-8").split("&")) {
			final int at = pair.indexOf('=');

			if (at > 0) {
				form.put(URLDecoder.decode(pair.substring(0, at), "UTF-8"), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
			}
		}

		return form;
	}

	/**
	 * A reply in the API's form; fields are name, value pairs.
	 */
	static String reply(final int code, final String info, final String... fields) {
		final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response><code>");

		xml.append(code).append("</code><info>").append(escape(info)).append("</info><extra></extra><result>");

		for (int i = 0; i + 1 < fields.length; i += 2) {
			xml.append('<').append(fields[i]).append('>').append(escape(fields[i + 1])).append("</").append(fields[i]).append('>');
		}

		return xml.append("</result></response>\n").toString();
	}

	static String escape(final String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
