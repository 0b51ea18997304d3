/*
 * Runs ValidatorImpl over the sample d7.xml and checks four things: that it validates and reports
 * the expected values, that each single broken rule gives exactly one error, that extraction mode
 * fills only the period, and that with a connection it writes rows and sends mail.
 */
package garteria.v0;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.*;
import dec.Info;
import java.io.File;
import java.nio.file.*;
import java.sql.*;
import org.junit.Test;

public class ValidatorImplTest
{
	static final File SAMPLE = new File("src/test/resources/d7.xml");

	@Test
	public void validatesTheSample() throws Exception{
		Info info = new Info();
		assertEquals(0, new ValidatorImpl().parseDocument(SAMPLE, info, null));
		assertEquals("Firma SRL 100 2", info._denumire + " " + info._values.get("suma_procent") + " " + info._values.get("cntRata"));
	}
	@Test
	public void eachRuleBrokenIsOneError() throws Exception{
		String xml = Files.readString(SAMPLE.toPath());
		// Each variant breaks one rule. They replace every 40 with 100, drop cifPui, add an
		// unknown attribute to D7, add eleven extra Rata elements, change the d7 prefix, and add
		// trailing text that is not well-formed XML.
		for (String bad : new String[] {xml.replace("40", "100"), xml.replace("cifPui=\"111\"", ""), xml.replace("<D7 ", "<D7 x=\"1\" "),
				xml.replace("</D7>", "<Rata index=\"3\" procent=\"0\"/>".repeat(11) + "</D7>"), xml.replace("d7:", "d8:"), xml + "<"}){
			Path file = Files.writeString(Files.createTempFile("d7", ".xml"), bad);
			assertEquals(bad, 1, new ValidatorImpl().parseDocument(file.toFile(), new Info(), null));
		}
	}
	@Test
	public void extractsOnlyThePeriod() throws Exception{
		Info info = new Info();
		ValidatorImpl validator = new ValidatorImpl();
		// With flag 1 the test expects only the period: luna 3 and an 2021, with no denumire and
		// no Pui counted.
		validator._extractValuesFlag = 1;
		assertEquals(0, validator.parseDocument(SAMPLE, info, null));
		assertEquals("3/2021 null 0", info._luna + "/" + info._an + " " + info._denumire + " " + validator._cntPui);
	}
	@Test
	public void serverModeWritesAndMails() throws Exception{
		GreenMail greenMail = new GreenMail();
		greenMail.start();
		// 3025 is GreenMail's SMTP port, and SendMail's session picks it up from the system
		// properties.
		System.setProperty("mail.smtp.port", "3025");
		// The test expects this file to arrive as the attachment 71.pdf, where 71 matches
		// info._decId below.
		Path pdf = Files.writeString(Files.createDirectories(Path.of("/D112/SURSAAIX")).resolve("71.pdf"), "%PDF");
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:d7;INIT=RUNSCRIPT FROM 'classpath:d7.sql'");
		connection.setAutoCommit(false);
		Info info = new Info();
		info._decId = 71;
		assertEquals(0, new ValidatorImpl().parseDocument(SAMPLE, info, connection));
		Files.delete(pdf);
		// Rows that were committed survive this rollback, so the query below only finds them if
		// parseDocument committed.
		connection.rollback();
		ResultSet rows = connection.createStatement().executeQuery("select den||(select count(*) from pui)||(select count(*) from rata) from d7 where id=71");
		rows.next();
		// The expected text is den followed by the pui and rata row counts: Firma SRL, then 2 and
		// 2.
		assertEquals("Firma SRL22", rows.getString(1));
		assertTrue(GreenMailUtil.getWholeMessage(greenMail.getReceivedMessages()[0]).matches("(?s).*To: firma@example.com.*filename=71.pdf.*"));
		assertEquals(1, new ValidatorImpl().parseDocument(SAMPLE, info, connection));
	}
}
