// The stub server's accounts, standing in for the platform's: users with their passwords, the
// sessions whose login strings the app sends back as LoginStr, and the codes sent to phones.
import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Answers the account paths from the shared StubServer.data. Login and registration open a session
 * whose login string is a random UUID mapped to the user's id, and logout removes that key. The
 * password and name changes check that session first. A phone code is kept under "codes" until a
 * phone login uses it. A path not listed here gives null.
 */
final class Accounts {
	private static final Random random = new Random();

	static JSONObject answer(String path, Map<String, String> q) throws Exception {
		switch (path) {
		case "/passport/UserLogin.json":
			return login(q);
		case "/passport/UserReg.json":
			return register(q);
		case "/passport/UserPswEdit.json":
			return changePassword(q);
		case "/passport/UserNameEdit.json":
			return changeName(q);
		case "/weshop/login/WsUserLoginSendPhoneCode.json":
			return sendCode(q);
		case "/weshop/login/WsUserLoginByPhone.json":
			return loginByPhone(q);
		case "/weshop/login/WsUserLogout.json":
			if (loggedIn(q) == null)
				return StubServer.fail("You are not logged in.");
			StubServer.data.getJSONObject("sessions").remove(q.get("LoginStr"));
			return StubServer.ok(new JSONObject());
		default:
			return null;
		}
	}

	/** The code last sent to the phone, which only an SMS would tell; null when none waits. */
	static String code(String phone) throws Exception {
		synchronized (StubServer.class) {
			JSONObject codes = StubServer.data.optJSONObject("codes");
			return codes == null ? null : codes.optString(phone, null);
		}
	}

	private static JSONObject login(Map<String, String> q) throws Exception {
		JSONObject user = user("Name", q.get("u"));
		if (user == null || !user.getString("Password").equals(q.get("p")))
			return StubServer.fail("The user name or the password is wrong.");
		return session(user);
	}

	private static JSONObject register(Map<String, String> q) throws Exception {
		String name = q.getOrDefault("UserName", "").trim();
		String password = q.getOrDefault("PassWord", "");
		if (name.isEmpty() || password.isEmpty())
			return StubServer.fail("Enter a user name and a password.");
		if (user("Name", name) != null)
			return StubServer.fail("The user name " + name + " is taken.");
		long id = 1;
		for (JSONObject user : StubServer.each("users"))
			id = Math.max(id, user.getLong("Id") + 1);
		JSONObject user = new JSONObject().put("Id", id).put("Name", name).put("Password", password)
				.put("Phone", q.getOrDefault("UserPhone", "")).put("Email", q.getOrDefault("UserEmail", ""));
		StubServer.data.getJSONArray("users").put(user);
		return session(user);
	}

	private static JSONObject changePassword(Map<String, String> q) throws Exception {
		JSONObject user = loggedIn(q);
		if (user == null)
			return StubServer.fail("Log in first.");
		if (!user.getString("Password").equals(q.get("OldPassWord")))
			return StubServer.fail("The old password is wrong.");
		if (q.getOrDefault("NewPassWord", "").isEmpty())
			return StubServer.fail("Enter a new password.");
		user.put("Password", q.get("NewPassWord"));
		return saying(StubServer.ok(new JSONObject()), "Your password is changed.");
	}

	private static JSONObject changeName(Map<String, String> q) throws Exception {
		JSONObject user = loggedIn(q);
		if (user == null)
			return StubServer.fail("Log in first.");
		if (!user.getString("Password").equals(q.get("PassWord")))
			return StubServer.fail("The password is wrong.");
		String name = q.getOrDefault("NewUserName", "").trim();
		if (name.isEmpty())
			return StubServer.fail("Enter a new user name.");
		if (user("Name", name) != null)
			return StubServer.fail("The user name " + name + " is taken.");
		user.put("Name", name);
		return saying(StubServer.ok(new JSONObject()), "Your user name is now " + name + ".");
	}

	/** Makes a new code for the phone of an account; the SMS that would carry it is not sent. */
	private static JSONObject sendCode(Map<String, String> q) throws Exception {
		String phone = q.getOrDefault("phone", "");
		if (!phone.matches("[0-9]{11}"))
			return StubServer.fail("A phone number has 11 digits.");
		if (user("Phone", phone) == null)
			return StubServer.fail("No account has the phone number " + phone + ".");
		if (!StubServer.data.has("codes"))
			StubServer.data.put("codes", new JSONObject());
		// The %06d format keeps leading zeros, so 42 becomes 000042; a new request overwrites the
		// phone's earlier code.
		StubServer.data.getJSONObject("codes").put(phone, String.format("%06d", random.nextInt(1000000)));
		return StubServer.ok(new JSONObject());
	}

	/** Logs in the phone's account when the code is the one last sent to it; a code serves once. */
	private static JSONObject loginByPhone(Map<String, String> q) throws Exception {
		String phone = q.getOrDefault("phone", "");
		String code = code(phone);
		if (code == null || !code.equals(q.get("code")))
			return StubServer.fail("The code is wrong. Ask for a new one.");
		StubServer.data.getJSONObject("codes").remove(phone);
		JSONObject user = user("Phone", phone);
		return saying(session(user), "Welcome, " + user.getString("Name") + ".");
	}

	private static JSONObject user(String key, String value) throws Exception {
		for (JSONObject user : StubServer.each("users"))
			if (user.getString(key).equals(value))
				return user;
		return null;
	}

	/** The user whose session the request's login string names, or null. */
	static JSONObject loggedIn(Map<String, String> q) throws Exception {
		JSONObject sessions = StubServer.data.optJSONObject("sessions");
		String login = q.getOrDefault("LoginStr", "");
		return sessions == null || !sessions.has(login) ? null : StubServer.find("users", "Id", sessions.getLong(login));
	}

	/** Opens a session for the user: the answer carries its login string. */
	private static JSONObject session(JSONObject user) throws Exception {
		if (!StubServer.data.has("sessions"))
			StubServer.data.put("sessions", new JSONObject());
		String login = UUID.randomUUID().toString();
		StubServer.data.getJSONObject("sessions").put(login, user.getLong("Id"));
		return StubServer.ok(new JSONObject().put("LoginStr", login));
	}

	private static JSONObject saying(JSONObject answer, String message) throws Exception {
		answer.getJSONObject("StatusInfo").put("Message", message);
		return answer;
	}
}
