/*
 * Exercises ReferenceUtil as the Spring context wires it, together with CreateDoorqueryXml and
 * ParSingXml. Before each test the harness rebuilds the database. Then emptyCaches nulls
 * ReferenceUtil's static List fields so that its static getters query the new tables rather than
 * answer lists kept from an earlier test. The getter and reload tests seed rows with db.update and
 * call ReferenceUtil's methods by name through reflection. The helper tests build rows in memory
 * with list and compare the resulting order as a string with ids.
 */
package com.gallavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gallavio.util.CreateDoorqueryXml;
import com.gallavio.util.DateTimeUtil;
import com.gallavio.util.ParSingXml;
import com.gallavio.web.util.ReferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** ReferenceUtil as the program wires it, its helpers, CreateDoorqueryXml and ParSingXml. */
public class ReferenceTest extends WebAppHarness {
	/**
	 * Instance on which the reload and search helpers are called; the getters themselves are
	 * invoked with a null target below.
	 */
	private ReferenceUtil util;

	@Before
	public void emptyCaches() throws Exception {
		// Only fields whose declared type is exactly java.util.List are cleared, because the type
		// check uses ==. Nulling them makes each getter read the freshly built tables, since
		// listsAreKeptUntilReloaded shows a filled list is reused until reloaded.
		for (Field field : ReferenceUtil.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == List.class) {
				field.setAccessible(true);
				field.set(null, null);
			}
		}
		// Taken from the shared context rather than constructed, so the instance carries whatever
		// the Spring wiring injects.
		util = context.getBean(ReferenceUtil.class);
	}

	/**
	 * Turns flat id, name pairs into row maps keyed "id" and "Name", like the column maps of a
	 * query; list(1, "a", 3, "b") gives {id=1, Name=a} and {id=3, Name=b}, and an odd count throws
	 * on the last id.
	 */
	private static List<Map<String, Object>> list(Object... idAndName) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (int i = 0; i < idAndName.length; i += 2) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", idAndName[i]);
			row.put("Name", idAndName[i + 1]);
			rows.add(row);
		}
		return rows;
	}

	/**
	 * Joins the rows' ids in list order with single spaces, so an expected order such as "4 2 1"
	 * is checked as one string; an empty list gives "".
	 */
	private static String ids(List rows) {
		StringBuilder sb = new StringBuilder();
		for (Object row : rows) {
			sb.append(((Map) row).get("id")).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void everyGetterAnswersTheRowsItsSqlSelects() throws Exception {
		// The year is read from the first four characters of today's string, so the luck cases can
		// insert one row for this year and one for last year.
		String today = DateTimeUtil.getTodayData(0);
		int year = Integer.parseInt(today.substring(0, 4));
		// Each case pairs a getter name with inserts of which, by the count asserted below,
		// exactly one row passes the getter's filter on status, state, year, date or a matching
		// parent row.
		String[][] cases = {
				{ "getUserPssQueryListAll", "insert into AdminUserInfo (usercode, status) values ('off', 2)" },
				{ "getUnifiedDataQuery", "insert into SY_MyMenu (Name, Status) values ('x', 0), ('off', 1)" },
				{ "getMakeExplanation", "insert into DI_MakeSolution values (0), (1)" },
				{ "getChenWasBornGoodOrIllLuck12", "insert into DI_WasBornGoodRrIllLuck values (0), (1)" },
				{ "getTheLunarWasBornOneCharacter", "insert into DI_Character values (0), (1)" },
				{ "getSmallLiuRenClass", "insert into DI_DeviceWhen values (0), (1)" },
				{ "getConstellationList", "insert into DI_Constellation values (0), (1)" },
				{ "getPhoneNumberList", "insert into DI_PhoneNumber values (0), (1)" },
				{ "getSuccessRateList", "insert into di_successrate values (1)" },
				{ "getPersonalityNnalysisList", "insert into DI_Personality values (1, 'p'); insert into DI_PersonalityNnalysis values (1, 'c', 'd', 0), (1, 'c', 'd', 1), (2, 'c', 'd', 0)" },
				{ "getNamePredictioList", "insert into di_namepredictio values (1)" },
				{ "getMathematical181List", "insert into DI_Mathematical181 values (0), (1)" },
				{ "getDayToPeopleList", "insert into DI_DayToPeople values (0), (1)" },
				{ "getCharacterTemperList", "insert into DI_CharacterTemper values (0), (1)" },
				{ "getChineseZodiacList", "insert into di_haveluck values (0, " + year + "), (0, " + (year - 1) + "), (1, " + year + ")" },
				{ "getChineseZodiacinList", "insert into di_haveluckin values (" + year + "), (" + (year - 1) + ")" },
				{ "getDayYiJiList", "insert into DI_DayYIJi values (1)" },
				{ "getHourYiJiList", "insert into DI_HoursYiJi values (1)" },
				{ "getGossipList", "insert into DI_Gossip values (1)" },
				{ "getUserList", "insert into Z5_UserInfo (ID, State) values (1, 0), (2, 1); insert into Z5_UserDetailedInformation (UID) values (1), (2)" },
				{ "getGreatMasterList", "insert into Z5_GreatMaster (ID, State, Sorting) values (1, 0, 1), (2, 1, 2)" },
				{ "getGreatMasterEssayList", "insert into Z5_GreatMasterEssay (ID, UID, State) values (1, 1, 0), (2, 1, 1), (3, 9, 0)" },
				{ "getBeingPushed", "insert into Z5_BeingPushed values (1, 0), (2, 0), (3, 1)" },
				{ "getCharacterPinYinList", "insert into di_chinesepinyinstrokes values ('一'), ('一')" },
				{ "getDreamList", "insert into di_dream values (1)" },
				{ "getPhraseList", "insert into di_phrase values (0), (1)" },
				{ "getAppStoreList", "insert into z5_appupdateverson values (20001, 0), (20002, 0), (20001, 1)" },
				{ "getTitleList", "insert into di_title values (0), (1)" },
				{ "getMallList", "insert into di_mallinfo values (0), (1)" },
				{ "getMallBannerList", "insert into di_mallbanner values (0), (1)" },
				{ "getXingZuoList", "insert into di_zodiac values ('" + today + "'), ('2000-01-01')" },
				{ "getFuYuanList", "insert into di_fate values (1)" },
				{ "getKongminLightList", "insert into Z5_UserInfo (ID, Nickname) values (5, 'n'); insert into z5_kongminlight (id, uid, state) values (1, 5, 0), (2, 5, 1), (3, 6, 0)" } };
		for (String[] c : cases) {
			// Splitting on "; " lets one case fill two related tables, as the personality, user
			// and kongmin light cases do.
			for (String sql : c[1].split("; ")) {
				db.update(sql);
			}
			// invoke(null) works because these getters are static; an exception inside a getter
			// arrives wrapped in InvocationTargetException and fails the test.
			List rows = (List) ReferenceUtil.class.getMethod(c[0]).invoke(null);
			// one row selected of those inserted; the seed adds the admin and the four menus
			int expected = c[0].equals("getUnifiedDataQuery") ? 5 : 1;
			// The getter's name is the assertion message, so a failure names its case.
			assertEquals(c[0], expected, rows.size());
		}
	}

	@Test
	public void listsAreKeptUntilReloaded() throws Exception {
		// The first call fills the list; the menu inserted next is not seen, and the second call
		// must answer the very same object.
		List menus = ReferenceUtil.getUnifiedDataQuery();
		db.update("insert into SY_MyMenu (Name, Status) values ('new', 0)");
		assertSame(menus, ReferenceUtil.getUnifiedDataQuery());
		// Only after the reload does the count grow by the one inserted menu.
		util.reloadUnifiedDataQueryListAll();
		assertEquals(menus.size() + 1, ReferenceUtil.getUnifiedDataQuery().size());

		// Each entry names a reload method, the getter whose list it refreshes, and inserts that
		// add exactly one row that getter selects.
		Object[][] reloads = { { "reloadUserPssListAll", "getUserPssQueryListAll", "insert into AdminUserInfo (usercode, status) values ('n', 3)" },
				{ "reloadUserListAll", "getUserList", "insert into Z5_UserInfo (ID, State) values (1, 0); insert into Z5_UserDetailedInformation (UID) values (1)" },
				{ "reloadPhraseListAll", "getPhraseList", "insert into di_phrase values (0)" },
				{ "reloadmallAll", "getMallList", "insert into di_mallinfo values (0)" },
				{ "reloadmallbannerAll", "getMallBannerList", "insert into di_mallbanner values (0)" },
				{ "reloadbeingpushedAll", "getBeingPushed", "insert into Z5_BeingPushed values (1, 0)" },
				{ "reloadkongminLightAll", "getKongminLightList", "insert into Z5_UserInfo (ID) values (5); insert into z5_kongminlight (id, uid, state) values (1, 5, 0)" },
				{ "reloadappAll", "getAppStoreList", "insert into z5_appupdateverson values (20001, 0)" },
				{ "reloadxingzuoAll", "getXingZuoList", "insert into di_zodiac values ('" + DateTimeUtil.getTodayData(-1) + "')" } };
		for (Object[] r : reloads) {
			// Calling the getter first fills its list, so this size is taken before the insert.
			int size = ((List) ReferenceUtil.class.getMethod((String) r[1]).invoke(null)).size();
			for (String sql : ((String) r[2]).split("; ")) {
				db.update(sql);
			}
			// An unchanged size shows the getter answered its kept list instead of querying again.
			assertEquals((String) r[1], size, ((List) ReferenceUtil.class.getMethod((String) r[1]).invoke(null)).size());
			// The reload is invoked on util; afterwards the getter must see exactly one more row.
			ReferenceUtil.class.getMethod((String) r[0]).invoke(util);
			assertEquals((String) r[0], size + 1, ((List) ReferenceUtil.class.getMethod((String) r[1]).invoke(null)).size());
		}
	}

	@Test
	public void keyEqualHelpersNarrowThenSort() {
		// Ids 1, 2 and 4 have Name "a" and id 3 has "b", in input order 1 3 2 4.
		List rows = list(1, "a", 3, "b", 2, "a", 4, "a");
		// Keeps rows whose named columns equal the keys and sorts by id descending, so "a" gives 4
		// 2 1.
		assertEquals("4 2 1", ids(util.getResultByKeyEqual(rows, new String[] { "a" }, new String[] { "Name" }, "id")));
		// The empty key matches no Name, so nothing is left.
		assertEquals("", ids(util.getResultByKeyEqual(rows, new String[] { "" }, new String[] { "Name" }, "id")));
		// With no keys at all every row survives and only the descending sort applies: 4 3 2 1.
		assertEquals("4 3 2 1", ids(util.getResultByKeyEqual(rows, new String[0], new String[0], "id")));
		assertEquals("4 2 1", ids(util.searchByKeyEqual(rows, new String[] { "a" }, new String[] { "Name" })));
		// Unlike the sorting variants, with no keys this one keeps the input order 1 3 2 4.
		assertEquals("1 3 2 4", ids(util.searchByKeyEqual(rows, new String[0], new String[0])));
		assertEquals("4 2 1", ids(util.searchResultByKeyEqual(rows, new String[] { "a" }, new String[] { "Name" }, "id")));
		// Here the empty key is treated as no filter, so every row is answered, 4 3 2 1, where
		// getResultByKeyEqual answered none.
		assertEquals("4 3 2 1", ids(util.searchResultByKeyEqual(rows, new String[] { "" }, new String[] { "Name" }, "id")));
		// The Asc variant sorts ascending: 1 2 4.
		assertEquals("1 2 4", ids(util.searchResultByKeyEqualAsc(rows, new String[] { "a" }, new String[] { "Name" }, "id")));
		// Both keys must match, and the string "2" matches the integer id 2, leaving only that
		// row.
		assertEquals("2", ids(util.searchResultByKeyEqualAsc(rows, new String[] { "a", "2" }, new String[] { "Name", "id" }, "id")));
	}

	@Test
	public void keySearchMatchesASubstringInAnyColumn() {
		// "p" occurs in apple, pear and grape but not kiwi.
		List rows = list(1, "apple", 2, "pear", 3, "grape", 12, "kiwi");
		// Matches are sorted by id descending: 3 2 1.
		assertEquals("3 2 1", ids(util.searchResultListByKey(rows, "p", new String[] { "Name" }, "id")));
		// Searching the id column too, "1" matches ids 1 and 12 although neither name contains it,
		// answered ascending.
		assertEquals("1 12", ids(util.searchResultListByKeyAsc(rows, "1", new String[] { "Name", "id" }, "id")));
		// A blank or null key answers an empty list rather than every row.
		assertTrue(util.searchResultListByKey(rows, " ", new String[] { "Name" }, "id").isEmpty());
		assertTrue(util.searchResultListByKeyAsc(rows, null, new String[] { "Name" }, "id").isEmpty());
	}

	@Test
	public void sortsHandleNullAndKeepTheInputOnFailure() {
		List rows = list(2, "b", 1, "a", 3, "c");
		// sortCollection sorts descending, while sortCollectionAsc and sortCollectionASC both sort
		// ascending.
		assertEquals("3 2 1", ids((List) util.sortCollection(rows, "id")));
		assertEquals("1 2 3", ids((List) util.sortCollectionAsc(rows, "id")));
		assertEquals("1 2 3", ids((List) util.sortCollectionASC(rows, "id")));
		// A null collection gives an empty result, not an exception.
		assertTrue(util.sortCollection(null, "id").isEmpty() && util.sortCollectionASC(null, "id").isEmpty());
		List mixed = list(1, "a", "x", "b");
		// The integer 1 and the string "x" cannot be compared, so the sort fails and the same
		// input object comes back unsorted.
		assertSame(mixed, util.sortCollection(mixed, "id"));
	}

	@Test
	public void randomRecordsAreOneRunOfAdjacentRows() {
		List<Integer> numbers = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
		// Fifty draws check that each three values are consecutive, a contiguous run from a random
		// start rather than three separate picks.
		for (int i = 0; i < 50; i++) {
			List<Integer> run = util.getRandomRecords(3, numbers);
			assertEquals(3, run.size());
			assertEquals(run.get(0) + 1, (int) run.get(1));
			assertEquals(run.get(1) + 1, (int) run.get(2));
		}
		// Asking for as many rows as the list holds answers the same list object.
		assertSame(numbers, util.getRandomRecords(10, numbers));
		// A null list or a count of zero gives an empty list.
		assertTrue(util.getRandomRecords(3, null).isEmpty() && util.getRandomRecords(0, numbers).isEmpty());
	}

	@Test
	public void stringHelpers() throws Exception {
		// Only the non-ASCII character is percent-encoded, as its three UTF-8 bytes; the space is
		// left as it is.
		assertEquals("a b%E4%B8%AD", ReferenceUtil.toUtf8String("a b中"));
		// Both empty and null input answer null.
		assertNull(ReferenceUtil.toUtf8String(""));
		assertNull(ReferenceUtil.toUtf8String(null));
		// The result depends on whether the current minute is even; the assertion accepts either
		// "ddd" or "", since the minute may turn between the call and the clock read.
		String section = ReferenceUtil.getStringSection();
		int minute = java.time.LocalTime.now().getMinute();
		assertTrue(section.equals(minute % 2 == 0 ? "ddd" : "") || section.equals(minute % 2 == 0 ? "" : "ddd"));
		// "." acts as a literal separator, not a regular-expression wildcard, which would have
		// split off only empty strings.
		assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(util.searchContentSplit("a.b.c", ".")));
	}

	@Test
	public void searchListReadsTheRecordsOfAnXmlPage() throws Exception {
		File page = File.createTempFile("list", ".xml");
		Files.write(page.toPath(), "<res><record><id>1</id><name>甲</name></record><record><id>2</id><name>乙</name></record></res>".getBytes(StandardCharsets.UTF_8));
		// The page is read from its file URL, one map per record element keyed by child element
		// name, in document order.
		List<Map> rows = util.searchList(page.toURI().toString());
		assertEquals(2, rows.size());
		assertEquals("乙", rows.get(1).get("name"));
		// An unreadable URL yields an empty list instead of throwing.
		assertTrue(util.searchList(new File(page.getParent(), "missing.xml").toURI().toString()).isEmpty());
	}

	@Test
	public void createDoorqueryXmlBuilders() {
		CreateDoorqueryXml xml = new CreateDoorqueryXml();
		Map<String, String> map = new LinkedHashMap<>();
		map.put("possn", "01");
		map.put("money", "400");
		// The map's entries become one record under RootNode at the end of the output, in the
		// map's iteration order.
		assertTrue(xml.getIntegral(map).endsWith("<RootNode><record><possn>01</possn><money>400</money></record></RootNode>"));
		assertTrue(xml.getPosVerificationCode().contains("<state>10020</state></record><list><value>香烤培根肉</value>"));
		assertTrue(xml.getIntegralBalance().contains("<record><bankcard>6225880000000000</bankcard><integral>100</integral></record>"));
		// A status of 40001 is written into the record, while 99999 leaves an empty record
		// element.
		assertTrue(xml.getAttestationCode("40001").contains("<record><status>40001</status></record>"));
		assertTrue(xml.getAttestationCode("99999").contains("<record/>"));
	}

	@Test
	public void parSingXml() throws Exception {
		// The string is parsed and its root element answered, so children are read by name.
		assertEquals("b", ParSingXml.getResponseXml("<a><b>b</b></a>").getChildText("b"));
		// Malformed XML such as an unclosed tag answers null.
		assertNull(ParSingXml.getResponseXml("<a>"));
		// main prints to System.out, so its output is captured as UTF-8 and the real stream is
		// restored in finally even if main throws.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ParSingXml.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		// \R splits on any line break, so the check holds under every platform's line separator.
		String[] lines = printed.toString("UTF-8").split("\\R");
		// The first printed line must be a timestamp with seconds, and the second the number 5.
		assertTrue(lines[0].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("5", lines[1]);
		// Plain http requests now go through the local proxy, which answers them from
		// stubs/outside.
		startOutsideSites();
		assertTrue(ParSingXml.getWebContent("http://posp.cn/cnaps?bank=105").contains("中国建设银行广州天河支行"));
		// A refused connection on port 1 is reported as the string "err" rather than as an
		// exception.
		assertEquals("err", ParSingXml.getWebContent("http://127.0.0.1:1/none"));
	}
}
