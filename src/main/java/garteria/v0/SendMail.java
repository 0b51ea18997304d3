/*
 * Sends one text message with one attached file via Jakarta Mail. The session comes from the
 * system properties, so the SMTP settings are set there, and the attachment's name is set apart
 * from its path.
 */
package garteria.v0;

import jakarta.mail.*;
import jakarta.mail.internet.*;

public class SendMail
{
	public void sendAttach(String from, String to, String subject, String text, String file, String fileName) throws Exception{
		MimeMessage message = new MimeMessage(Session.getInstance(System.getProperties()));
		message.setFrom(from);
		message.setRecipients(Message.RecipientType.TO, to);
		message.setSubject(subject);
		MimeBodyPart body = new MimeBodyPart();
		body.setText(text);
		MimeBodyPart attachment = new MimeBodyPart();
		attachment.attachFile(file);
		attachment.setFileName(fileName);
		message.setContent(new MimeMultipart(body, attachment));
		Transport.send(message);
	}
}
