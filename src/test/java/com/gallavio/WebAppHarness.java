/*
 * Starts the web program once per JVM and gives each test a fresh database and session.
 * startProgram first points the JDBC settings at an in-memory H2 database through system
 * properties, which must be set before the root context loads. It then loads the Spring context
 * and starts the Struts servlet on it. Before each test freshDatabase rebuilds every table from
 * the scripts, resets two static lists of ReferenceUtil and starts a new MockHttpSession, which
 * call and callAs attach to every request.
 */
package com.gallavio;

import com.gallavio.util.SessionUtil;
import com.gallavio.web.util.ReferenceUtil;

import java.net.ServerSocket;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts.action.ActionServlet;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * The program as web.xml joins it: Spring's root context from WEB-INF/applicationContext.xml and the
 * Struts ActionServlet with WEB-INF/struts-config.xml, over H2 in MySQL mode created from
 * db/schema.sql and db/seed.sql afresh before each test.
 */
public abstract class WebAppHarness {
	/**
	 * Value the /main actions accept as their page token, sent as pageid for django and as ua for
	 * semain and logout.
	 */
	public static final String TOKEN = "7d76ad1ebc12433387120f3d23f04c9bndj30101po";
	/**
	 * Static, so one context, servlet and data source serve every test class in the JVM.
	 */
	protected static ActionServlet servlet;
	protected static WebApplicationContext context;
	protected static DataSource dataSource;
	protected static JdbcTemplate db;
	/**
	 * Replaced before each test, so the login code and USER_INFO never carry over between tests.
	 */
	protected MockHttpSession session;

	@BeforeClass
	public static void startProgram() throws Exception {
		// Once the servlet exists the program is already running, and later test classes reuse it.
		if (servlet != null) {
			return;
		}
		System.setProperty("jdbc.driver", "org.h2.Driver");
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections,
		// MODE=MySQL accepts MySQL syntax, and NON_KEYWORDS lets YEAR, MONTH and DAY serve as
		// unquoted column names.
		System.setProperty("jdbc.url", "jdbc:h2:mem:gallavio;MODE=MySQL;DB_CLOSE_DELAY=-1;NON_KEYWORDS=YEAR,MONTH,DAY");
		System.setProperty("jdbc.username", "sa");
		System.setProperty("jdbc.password", "");
		System.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
		// Resources resolve against src/main/webapp on the file system, so the tests must run from
		// the project root.
		MockServletContext context = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		context.addInitParameter("contextConfigLocation", "/WEB-INF/applicationContext.xml");
		// Running the listener by hand stores the root context in the servlet context, where the
		// next line and the Struts servlet find it.
		new ContextLoaderListener().contextInitialized(new javax.servlet.ServletContextEvent(context));
		WebAppHarness.context = WebApplicationContextUtils.getRequiredWebApplicationContext(context);
		dataSource = WebAppHarness.context.getBean(DataSource.class);
		db = new JdbcTemplate(dataSource);
		MockServletConfig config = new MockServletConfig(context, "action");
		// Struts reads its action mappings from this config parameter.
		config.addInitParameter("config", "/WEB-INF/struts-config.xml");
		servlet = new ActionServlet();
		servlet.init(config);
	}

	@Before
	public void freshDatabase() throws Exception {
		// Dropping everything and running schema then seed on one connection means no row from an
		// earlier test survives.
		db.execute("DROP ALL OBJECTS");
		try (Connection c = dataSource.getConnection()) {
			ScriptUtils.executeSqlScript(c, new FileSystemResource("db/schema.sql"));
			ScriptUtils.executeSqlScript(c, new FileSystemResource("db/seed.sql"));
		}
		// These lists are static and outlive a test, so without the reset a getter could answer
		// rows from the previous database.
		ReferenceUtil.setUserpssqueryListAll(null);
		ReferenceUtil.setUnifieddataqueryListAll(null);
		session = new MockHttpSession();
	}

	/** One request to path (as "/main") with method and name, value pairs, in this test's session. */
	protected MockHttpServletResponse call(String path, String method, String... params) throws Exception {
		return callAs(new MockHttpServletRequest(), path, method, params);
	}

	protected MockHttpServletResponse callAs(MockHttpServletRequest request, String path, String method, String... params) throws Exception {
		// Each request is a POST to path plus ".do", with method naming the operation, such as
		// semain or logout, and params read as name, value pairs; an odd count throws on the last
		// name.
		request.setMethod("POST");
		request.setRequestURI(path + ".do");
		request.setServletPath(path + ".do");
		request.setSession(session);
		request.setParameter("method", method);
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		// UTF-8 lets text decode the non-ASCII messages the actions write.
		response.setCharacterEncoding("UTF-8");
		servlet.service(request, response);
		return response;
	}

	protected static String text(MockHttpServletResponse response) throws Exception {
		return response.getContentAsString();
	}

	/** Signs the admin in through semain, with the code the login page's image keeps in the session. */
	protected MockHttpServletResponse signIn(String usercode, String password) throws Exception {
		// The same code is placed in the session and sent as regimg, so semain's code check passes
		// and only the user code and password decide the result.
		session.setAttribute(SessionUtil.ADMIN_LOGIN_CODE, "4321");
		return call("/main", "semain", "ua", TOKEN, "username", usercode, "password", password, "regimg", "4321");
	}

	protected void signInAdmin() throws Exception {
		signIn("admin", "admin123");
	}

	/** The stand-in for the outside web sites (stubs/outside), made the JVM's HTTP proxy. */
	protected static void startOutsideSites() throws Exception {
		// A set proxy port means the outside sites are already running, so later calls reuse them.
		if (System.getProperty("http.proxyPort") != null) {
			return;
		}
		int port;
		// Port 0 lets the system choose a free port, which is released and handed to the outside
		// sites.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		outside.OutsideSites.main(new String[] { String.valueOf(port), "stubs/outside" });
		// With the JVM's HTTP proxy set here, plain http URLs are answered by the local server
		// instead of the network.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/**
	 * Runs a query with positional arguments and answers each row as a map keyed by column name.
	 */
	protected List<Map<String, Object>> rows(String sql, Object... args) {
		return db.queryForList(sql, args);
	}
}
