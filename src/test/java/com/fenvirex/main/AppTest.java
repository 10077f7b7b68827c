/*
 * Drives the app's screens in Robolectric against a local StudentService process, started once for
 * the class, whose printed address is put in a system property. Before each test, background tasks
 * are made to run inline and roll number 11001 is stored. Helpers open a screen and run its
 * pending main-thread work, click views and read back the started intent, and collect shown text;
 * the tests check navigation, login state, toasts, saved files and fetched values.
 */
package com.fenvirex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvirex.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** What the app does, tried through its screens against the student service stand-in here. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Shared by all tests; started in startStudentService and ended in stopStudentService.
	 */
	private static Process studentService;
	/**
	 * Every screen expected to carry the Aboutus options menu; both menu tests loop over it.
	 */
	private static final Class<?>[] MENU_SCREENS = {DuitDashboardDesignActivity.class, DAttendanceMain.class,
			DDotNetWebServiceAtt.class, DDotNetWebServiceAss.class, AnalysisFinal.class, DAnalysisAtt.class,
			DAnalysisAss.class, AnalysisDemo.class, Aboutus.class, Feedback.class, listhelp.class,
			NoticeActivity.class, TimeTableActivity.class};

	@BeforeClass
	public static void startStudentService() throws Exception {
		// Runs the service as a single source file with this JVM's java launcher; the relative
		// path needs the tests run from the project root.
		studentService = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/studentservice/StudentService.java", "0").redirectErrorStream(true).start();
		// The service prints its address only after server.start, so this blocking read also waits
		// until it listens; stderr is merged, so a startup error would arrive here in place of the
		// address.
		String url = new BufferedReader(new InputStreamReader(studentService.getInputStream())).readLine();
		System.setProperty("studentservice.url", url + "?WSDL");
	}

	@AfterClass
	public static void stopStudentService() {
		studentService.destroy();
	}

	/** The screens' calls to the student service run at once, so each screen opens with its answer. */
	@Before
	public void logIn() {
		// Background work now runs on the calling thread; only onPostExecute is left on the main
		// looper, for open to idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Every test starts logged in as 11001; tests that need another number or none overwrite
		// or clear this afterwards.
		prefs().edit().putString("inputrollnumber", "11001").commit();
	}

	private static SharedPreferences prefs() {
		// Same file and key names the app uses, so the tests read and write the app's login state.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Runs what the screen posted to the main looper, such as a task's onPostExecute, so
		// results are on screen when this returns.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	/** The options menu as the screen fills it. */
	private static Menu menu(Activity activity) {
		Menu menu = new RoboMenu(activity);
		// Fails the test if the screen declines to show a menu.
		assertTrue(activity.onCreateOptionsMenu(menu));
		return menu;
	}

	/** Clicks a view and gives the screen that it started, or null. */
	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Each call takes that intent off the queue, so a later click is judged only by what it
		// started.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String screenOf(Intent intent) {
		return intent.getComponent().getClassName();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** All the text that a screen shows. */
	private static String shown(View view) {
		StringBuilder text = new StringBuilder();
		if (view instanceof TextView) {
			// Each TextView, buttons and fields included, adds its text and a newline, so texts of
			// neighbouring views can be matched as one string.
			text.append(((TextView) view).getText()).append('\n');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(shown(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	@Test
	public void loginStoresTheRollNumberAndOpensTheDashboard() {
		// Undoes the login stored by logIn so the click is the only writer.
		prefs().edit().clear().commit();
		DuitLogin login = open(DuitLogin.class);
		((EditText) login.findViewById(R.id.rollnumber)).setText("11002");
		assertEquals(DuitDashboardDesignActivity.class.getName(), screenOf(click(login, R.id.loginbutton)));
		assertEquals("11002", prefs().getString("inputrollnumber", null));
	}

	@Test
	public void loginWithAnEmptyFieldStoresNothing() {
		prefs().edit().clear().commit();
		DuitLogin login = open(DuitLogin.class);
		assertNull(click(login, R.id.loginbutton));
		assertFalse(prefs().contains("inputrollnumber"));
		assertEquals("Enter your roll number", text(login, R.id.loginErrorMsg));
	}

	@Test
	public void dashboardButtonsOpenTheirScreens() {
		DuitDashboardDesignActivity dashboard = open(DuitDashboardDesignActivity.class);
		int[] buttons = {R.id.btn_attendance, R.id.btn_assessment, R.id.btn_helpline, R.id.btn_notices,
				R.id.btn_analysis, R.id.btn_timetable};
		Class<?>[] screens = {DAttendanceMain.class, DDotNetWebServiceAss.class, listhelp.class,
				NoticeActivity.class, AnalysisFinal.class, TimeTableActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(screens[i].getName(), screenOf(click(dashboard, buttons[i])));
		}
	}

	@Test
	public void menuOfEveryScreenOpensHomeAboutAndFeedback() {
		for (Class<?> screen : MENU_SCREENS) {
			// Every screen gets monthval 8, so screens that read a month have one.
			Activity activity = open(screen.asSubclass(Activity.class), new Intent().putExtra("monthval", 8));
			Menu menu = menu(activity);
			// item1, item4 and item5 must open the dashboard, Aboutus and Feedback in that order.
			int[] items = {R.id.item1, R.id.item4, R.id.item5};
			Class<?>[] opened = {DuitDashboardDesignActivity.class, Aboutus.class, Feedback.class};
			for (int i = 0; i < items.length; i++) {
				assertTrue(activity.onOptionsItemSelected(menu.findItem(items[i])));
				assertEquals(screen.getName(), opened[i].getName(), screenOf(shadowOf(activity).getNextStartedActivity()));
			}
		}
	}

	@Test
	public void logoutOfEveryScreenForgetsTheRollNumberAndReturnsToLogin() {
		for (Class<?> screen : MENU_SCREENS) {
			// The previous screen's logout removed the roll number, so it is stored again before
			// each screen.
			logIn();
			Activity activity = open(screen.asSubclass(Activity.class), new Intent().putExtra("monthval", 8));
			activity.onOptionsItemSelected(menu(activity).findItem(R.id.item3));
			Intent login = shadowOf(activity).getNextStartedActivity();
			assertEquals(DuitLogin.class.getName(), screenOf(login));
			// CLEAR_TOP takes the stack back to the login screen, and the screen itself must also
			// finish.
			assertTrue(screen.getName(), (login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			assertTrue(activity.isFinishing());
			assertFalse(prefs().contains("inputrollnumber"));
		}
	}

	@Test
	public void aboutShowsWhatTheAppDoes() {
		assertTrue(shown(open(Aboutus.class).getWindow().getDecorView()).contains("attendance"));
	}

	@Test
	public void feedbackHandsTheMessageToAMailAppAndRefusesAnEmptyOne() {
		Feedback feedback = open(Feedback.class);
		// With the field empty the click starts nothing and only shows a toast.
		assertNull(click(feedback, R.id.clickbutton));
		assertEquals("Write your feedback first", ShadowToast.getTextOfLatestToast());

		((EditText) feedback.findViewById(R.id.editText1)).setText("Please add the exam dates");
		// The started intent is the chooser; the send intent sits inside it as EXTRA_INTENT.
		Intent mail = click(feedback, R.id.clickbutton).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Please add the exam dates", mail.getStringExtra(Intent.EXTRA_TEXT));
		// The subject is app_name plus feedback, so app_name must stay DUIT for this to hold.
		assertEquals("DUIT feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void eachMonthButtonOpensAttendanceForItsMonth() {
		DAttendanceMain months = open(DAttendanceMain.class);
		// Intent extras: Aug to Nov carry 8 to 11, Jan to April carry 1 to 4.
		int[] buttons = {R.id.aug, R.id.sept, R.id.oct, R.id.nov, R.id.jan, R.id.feb, R.id.march, R.id.april};
		int[] numbers = {8, 9, 10, 11, 1, 2, 3, 4};
		for (int i = 0; i < buttons.length; i++) {
			Intent attendance = click(months, buttons[i]);
			assertEquals(DDotNetWebServiceAtt.class.getName(), screenOf(attendance));
			assertEquals(numbers[i], attendance.getIntExtra("monthval", 0));
		}
	}

	@Test
	public void monthlyAttendanceShowsTheStudentsRowsAndANoticeForAMonthWithout() {
		// Uses the intent the August button built, so the monthval extra is tested end to end.
		Intent august = click(open(DAttendanceMain.class), R.id.aug);
		DDotNetWebServiceAtt attendance = open(DDotNetWebServiceAtt.class, august);
		// Expected values are those the service's data files hold for roll number 11001 in August.
		assertEquals("11001", text(attendance, R.id.Rollno));
		assertEquals("Aug", text(attendance, R.id.monthstring));
		assertEquals("5", text(attendance, R.id.sem));
		assertEquals("Data Structures 14 10", text(attendance, R.id.attsubjectcode1) + " "
				+ text(attendance, R.id.attmax1) + " " + text(attendance, R.id.attobtained1));
		assertEquals("Mathematics III 18 13", text(attendance, R.id.attsubjectcode4) + " "
				+ text(attendance, R.id.attmax4) + " " + text(attendance, R.id.attobtained4));

		// November has no rows for 11001, so the screen shows a toast instead of a table.
		open(DDotNetWebServiceAtt.class, new Intent().putExtra("monthval", 11));
		assertEquals("Attendance not Uploaded !!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void assessmentShowsTheStudentsRowsAndANoticeForAStudentWithout() {
		// Switches to 11002 before the dashboard button is clicked, overriding the login from
		// logIn.
		prefs().edit().putString("inputrollnumber", "11002").commit();
		Intent current = click(open(DuitDashboardDesignActivity.class), R.id.btn_assessment);
		DDotNetWebServiceAss assessment = open(DDotNetWebServiceAss.class, current);
		assertEquals("5", text(assessment, R.id.sem));
		assertEquals("Operating Systems 25 23", text(assessment, R.id.subjectcode2) + " "
				+ text(assessment, R.id.maxmarks2) + " " + text(assessment, R.id.marksobtained2));
		assertEquals("", text(assessment, R.id.subjectcode3));

		// 12001 has no assessment rows in the service data, so a toast is expected.
		prefs().edit().putString("inputrollnumber", "12001").commit();
		open(DDotNetWebServiceAss.class);
		assertEquals("Assessment not Uploaded !!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWritesTheScreenAsAPictureUnderDuit() {
		// Where both save buttons are expected to write: a DUIT folder under the public Pictures
		// directory.
		File duit = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DUIT");
		click(open(DDotNetWebServiceAtt.class, new Intent().putExtra("monthval", 8)), R.id.abtnsave);
		click(open(DDotNetWebServiceAss.class), R.id.btnsave);
		String[] saved = duit.list();
		assertEquals(2, saved.length);
		// File.list gives no fixed order, so either screen's file may come first.
		assertTrue(String.join(" ", saved).matches("(Attendance|Assessment).*\\.png (Attendance|Assessment).*\\.png"));
		assertTrue(new File(duit, saved[0]).length() > 0);
	}

	@Test
	public void analysisOffersAttendanceAndAssessment() {
		AnalysisFinal analysis = open(AnalysisFinal.class);
		Intent attendance = click(analysis, R.id.btn_aattendance);
		assertEquals(DAnalysisAtt.class.getName(), screenOf(attendance));
		assertEquals("att", attendance.getStringExtra("action"));
		Intent assessment = click(analysis, R.id.btn_aassessment);
		assertEquals(DAnalysisAss.class.getName(), screenOf(assessment));
		assertEquals("ass", assessment.getStringExtra("action"));
	}

	@Test
	public void attendanceAnalysisChartsJulyToNovemberOnly() {
		DAnalysisAtt analysis = open(DAnalysisAtt.class);
		assertEquals(AnalysisDemo.class.getName(), screenOf(click(analysis, R.id.julynov)));
		// January to April has no chart: no screen starts, only a toast.
		assertNull(click(analysis, R.id.janapril));
		assertEquals("Not Uploaded..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void assessmentAnalysisIsNotUploaded() {
		DAnalysisAss analysis = open(DAnalysisAss.class);
		for (int period : new int[] {R.id.julynov, R.id.janapril}) {
			// Cleared each time so the second period's check cannot pass on the first period's
			// toast.
			ShadowToast.reset();
			assertNull(click(analysis, period));
			assertEquals("Not Uploaded..", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void chartShowsAttendedOverMaximumForEachMonth() {
		AnalysisDemo chart = open(AnalysisDemo.class, click(open(DAnalysisAtt.class), R.id.julynov));
		int[] bars = {R.id.aug, R.id.sept, R.id.oct, R.id.nov};
		// Aug 54 of 68, Sept 75 of 78, Oct 53 of 70, Nov no rows.
		int[] percent = {79, 96, 76, 0};
		// Rounded percentages: 54/68 is 79.4 so 79, 75/78 is 96.2 so 96, 53/70 is 75.7 so 76, and
		// November, with maximum 0, shows 0.
		for (int i = 0; i < bars.length; i++) {
			assertEquals(percent[i], ((ProgressBar) chart.findViewById(bars[i])).getProgress());
		}
	}

	@Test
	public void helplinesListEachEntryOfTheHelpArray() {
		// setContentView(list) makes the list the only child of the content frame.
		ListView list = (ListView) ((ViewGroup) open(listhelp.class).findViewById(android.R.id.content)).getChildAt(0);
		String[] help = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.help);
		assertEquals(help.length, list.getAdapter().getCount());
		assertEquals("Police: 100", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
	}

	@Test
	public void noticesShowTheirDates() {
		String notices = shown(open(NoticeActivity.class).getWindow().getDecorView());
		// A heading and its date must sit in neighbouring text views, joined by the newline that
		// shown adds.
		assertTrue(notices.contains("Mid-semester examinations begin\n15 September"));
	}

	@Test
	public void timetableShowsTheWeek() {
		assertTrue(shown(open(TimeTableActivity.class).getWindow().getDecorView()).contains("Mon\nEnglish\n"));
	}

	@Test
	public void courseDetailsOfTheRollNumberAndNoneOnError() {
		HashMap<?, ?> course = new DWebserviceCall().getStudentCourse("GetStudentCourse", "11002");
		assertEquals("B Tech Sem 5 B", course.get("CourseSectionName"));
		assertEquals("11002", course.get("RollNo"));
		assertEquals("2026-27", course.get("AcademiYear"));
		// An unknown roll number matches no row and gives an empty map, not null.
		assertTrue(new DWebserviceCall().getStudentCourse("GetStudentCourse", "99999").isEmpty());
		// An operation with no data file makes the service answer HTTP 500 with a fault, and null
		// is expected from the client.
		assertNull(new DWebserviceCall().getStudentCourse("NoSuchOperation", "11002"));
	}
}
