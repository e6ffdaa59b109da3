/*
 * Tests account deletion end to end on a SliceHost container. Startup makes temporary inbound and
 * outgoing directories, starts the host with them as its directory settings, and seeds one scope,
 * data context and area that every test shares. Each test seeds accounts and cards through units
 * of work and writes a deletion file into the inbound directory or builds a single request. It
 * then calls send, which collects the replies that carry one correlation ID. Finally it checks the
 * reply types, the results files in the outgoing directory, and whether each account can still be
 * read. The run string is built into every identifier, so each run's data is kept apart.
 */
package com.evvalio.stdpma.jmsimpl.accountdeletion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvalio.pma.card.SoftCard;
import com.evvalio.pma.card.manifestapplication.ManifestApplicationWatcher;
import com.evvalio.pma.card.manifestproduct.ManifestProduct;
import com.evvalio.pma.card.manifestproduct.ManifestProductWatcher;
import com.evvalio.pma.cardholder.Account;
import com.evvalio.pma.product.PMAProduct;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.stdpma.jmsimpl.SliceHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.TextMessage;

import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Account deletion through the start: an AccountDeletionFileAlert (or a single request) sent
 * through the broker to AccountDeletionSessionMessageDrivenBean's queue; the accounts seeded in
 * the database are deleted, the results files appear in the local outgoing directory, and their
 * alerts (or the reject) come back on the queue of ejb/AccountDeletionConsignmentMessageSender.
 */
public class AccountDeletionSessionMessageDrivenBeanTest
{
    /**
     * One host for the whole class, started in startContainer and stopped in stopContainer.
     */
    private static final SliceHost host = new SliceHost();
    /**
     * Base-36 suffix that every seeded identifier, tracking reference and file name carries.
     */
    private static String run;
    private static File inbound;
    private static File outgoing;
    private static Area area;

    @BeforeClass
    public static void startContainer() throws Exception
    {
        // Milliseconds modulo one billion, written in base 36 and uppercased. For example,
        // 123456789 becomes "21I3V9". Any value stays under 36^6, so run is at most six characters
        // long.
        run = Long.toString(System.currentTimeMillis() % 1000000000L, 36).toUpperCase();
        inbound = Files.createTempDirectory("acc-del-in").toFile();
        outgoing = Files.createTempDirectory("acc-del-out").toFile();
        // The temporary outgoing directory is given as both LocalOutgoingDirectory and
        // NWOutgoingDirectory, with a "copy" subdirectory for CopyNWOutgoingDirectory. A results
        // file written to either location is read by the read helper.
        host.start(SliceHost.fileDatabase(), "LocalInboundDirectory", inbound.getPath(), "LocalOutgoingDirectory", outgoing.getPath(),
            "NWOutgoingDirectory", outgoing.getPath(), "CopyNWOutgoingDirectory", new File(outgoing, "copy").getPath());
        // Runs after the host has started, because seedScope opens its unit of work through the
        // host's database session.
        seedScope();
    }

    @AfterClass
    public static void stopContainer() throws Exception
    {
        host.stop();
    }

    @Test
    public void aFileOfThreeAccountsDeletesThemInTwoResultsFiles() throws Exception
    {
        // Seeds cards F1 to F3, each with status 1, no product, and its own card account.
        for (int i = 1; i <= 3; i++)
        {
            seedCard("F" + i, null, 1);
        }
        // The file allows at most two outputs per results file and declares three deletion
        // requests. The tests expect the three accounts to be split into two files, holding two
        // and one accounts.
        String name = file("del3", 2, accountToDelete("F1") + accountToDelete("F2") + accountToDelete("F3"), 3);

        // Waits for two replies; send also catches a third if one comes.
        List<Message> replies = send("AccountDeletionFileAlert",
            "<AccountDeletionFileAlert><FileName>" + name + "</FileName></AccountDeletionFileAlert>", 2);

        assertEquals(2, replies.size());
        List<String> files = new ArrayList<String>();
        for (Message reply : replies)
        {
            assertEquals("AccountDeletionResultsFileAlert", reply.getJMSType());
            String alert = ((TextMessage) reply).getText();
            // The offset 10 is the length of "<FileName>", so the substring is the file name
            // alone.
            String file = alert.substring(alert.indexOf("<FileName>") + 10, alert.indexOf("</FileName>"));
            assertTrue(file, new File(outgoing, file).isFile());
            files.add(file);
        }
        assertFalse(files.get(0).equals(files.get(1)));
        // The alerts may come in either order; the names end in the time each file was written.
        java.util.Collections.sort(files);
        String first = read(files.get(0));
        String second = read(files.get(1));
        // Splitting on the tag gives one more piece than the number of tags, because every tag is
        // followed by text. The "- 1" turns the piece count into the number of tracking
        // references.
        assertEquals(first, 2, first.split("<TrackingReference>").length - 1);
        assertEquals(second, 1, second.split("<TrackingReference>").length - 1);
        for (int i = 1; i <= 3; i++)
        {
            // Each of the three tracking references appears in exactly one of the two files, so
            // the check runs on their concatenation.
            assertTrue(first + second, (first + second).contains("<TrackingReference>T" + run + "F" + i + "</TrackingReference>"));
        }
        assertTrue(second, second.contains("<Account AccountType=\"CardAccount\""));
        for (int i = 1; i <= 3; i++)
        {
            // account reads the committed database, so null means the deletion was committed.
            assertNull(account("F" + i));
        }
        // The processed input file no longer exists in the inbound directory.
        assertFalse(new File(inbound, name).exists());
    }

    @Test
    public void aSingleRequestDeletesTheAccountOfTheSelectedCard() throws Exception
    {
        // Both cards carry the product. S1 is seeded with status 3 and S2 with status 1. The
        // request selects the product and the cancelled chip status, and only S1 is expected to be
        // deleted.
        PMAProduct product = seedProduct();
        seedCard("S1", product, 3);
        seedCard("S2", product, 1);

        // MaxOutputCount 0 and Archive false are sent on the request itself. The tracking
        // reference "SR" + run is separate from the ones used by the file test.
        List<Message> replies = send("AccountDeletionRequest", "<AccountDeletionRequest>" + user() + dataContext()
            + "<MaxOutputCount>0</MaxOutputCount><Archive>false</Archive><TrackingRef>SR" + run + "</TrackingRef><ToBeDeleted>"
            + "<Product Id=\"P" + run + "\" Version=\"1\"/><DeleteChipStatus Cancelled=\"true\"/></ToBeDeleted></AccountDeletionRequest>", 1);

        assertEquals(1, replies.size());
        assertEquals("AccountDeletionResultsFileAlert", replies.get(0).getJMSType());
        assertNull(account("S1"));
        assertNotNull(account("S2"));
    }

    @Test
    public void aFileFailingValidationOrMissingIsRejected() throws Exception
    {
        seedCard("R1", null, 1);
        // The file declares two deletion requests but holds only one AccountToDelete. This
        // mismatch is what makes it fail validation.
        String name = file("bad", 2, accountToDelete("R1"), 2);

        List<Message> replies = send("AccountDeletionFileAlert",
            "<AccountDeletionFileAlert><FileName>" + name + "</FileName></AccountDeletionFileAlert>", 1);

        assertEquals(1, replies.size());
        assertEquals("AccountDeletionRejectFile", replies.get(0).getJMSType());
        assertTrue(((TextMessage) replies.get(0)).getText().contains(name));
        // The rejected file deletes nothing, so R1's account stays.
        assertNotNull(account("R1"));

        // A missing file is rejected, stamped with the time of the rejection.
        replies = send("AccountDeletionFileAlert", "<AccountDeletionFileAlert><FileName>none" + run
            + ".xml</FileName></AccountDeletionFileAlert>", 1);
        String reject = ((TextMessage) replies.get(0)).getText();
        // The reject is checked only for the current year followed by a dash, so the check does
        // not depend on the exact time.
        assertTrue(reject, reject.contains("<DateAndTime>" + new java.text.SimpleDateFormat("yyyy-").format(new java.util.Date())));
    }

    // ---- data

    private static String file(String base, int maxOutputCount, String accounts, int count) throws Exception
    {
        // The name is base + run + ".xml". It is both the inbound file and the FileName sent in
        // the alert.
        String name = base + run + ".xml";
        // The file is written as UTF-8, matching the XML declaration. FileInstance repeats the
        // base name, and DeletionRequestCount is passed in separately from the accounts.
        Files.write(new File(inbound, name).toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><AccountDeletionFile>"
            + "<FileInformation FileInstance=\"" + base + "\" FileCreationDate=\"1\"/>" + user() + "<MaxOutputCount>" + maxOutputCount
            + "</MaxOutputCount>" + accounts + "<DeletionRequestCount>" + count + "</DeletionRequestCount></AccountDeletionFile>")
            .getBytes(StandardCharsets.UTF_8));
        return name;
    }

    private static String accountToDelete(String account)
    {
        // The tracking reference "T" + run + account is what the file test looks for in the
        // results. The Id "A" + run + account matches the account number set by seedCard.
        return "<AccountToDelete><TrackingRef>T" + run + account + "</TrackingRef>" + dataContext()
            + "<AccountForDeletion AccountType=\"CardAccount\" Id=\"A" + run + account + "\"/><Archive>true</Archive>"
            + "<ForceDeletion>true</ForceDeletion></AccountToDelete>";
    }

    private static String user()
    {
        // The user and its role are both in scope "S" + run, the scope made by seedScope.
        return "<User Id=\"operator\" Scope=\"S" + run + "\"><Role Id=\"deleter\" Scope=\"S" + run + "\"/></User>";
    }

    private static String dataContext()
    {
        // Refers to the data context "DC" + run that seedScope creates in scope "S" + run.
        return "<DataContext Id=\"DC" + run + "\" Scope=\"S" + run + "\"/>";
    }

    private static void seedScope() throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        // Creates scope, account and data context, and keeps the card-and-request area in a static
        // field for later units of work.
        area = SliceHost.dataContext(uow, "S" + run, "A" + run, "DC" + run).getCardAndRequestArea();
        SliceHost.commit(uow);
    }

    private static PMAProduct seedProduct() throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        // The area is read into this unit of work first, because the stored one belongs to the
        // committed unit of seedScope. The product is marked "P" + run, the Id the single request
        // names.
        PMAProduct product = (PMAProduct) uow.registerObject(SliceHost.make(PMAProduct.class, "mark",
            SliceHost.mark("P" + run, (Area) uow.readObject(area))));
        SliceHost.commit(uow);
        return product;
    }

    /** A card in the status given, on the card account "A" + run + name, of the product when one is given. */
    private static void seedCard(String name, PMAProduct product, int status) throws Exception
    {
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Area uowArea = (Area) uow.readObject(area);
        // The account number is "A" + run + name and the holder is "H" + run + name, so
        // account(name) finds it again.
        Account account = (Account) uow.registerObject(new Account("A" + run + name, "H" + run + name, uowArea, null));
        long now = System.currentTimeMillis();
        // The card is valid from one day ago (86400000 ms) until 365 days ahead. Its number is "5"
        // + run + name.
        SoftCard card = new SoftCard(null, "5" + run + name, new Timestamp(now - 86400000L), new Timestamp(now + 86400000L * 365),
            "CARD HOLDER", uowArea, account);
        card.setCardId("C" + run + name);
        // The status is written through SliceHost.set and not a setter.
        SliceHost.set(card, "cardStatus", Integer.valueOf(status));
        // registerObject returns the working copy. It is assigned back so that the manifest
        // changes below apply to the copy that will be committed.
        card = (SoftCard) uow.registerObject(card);
        if (product != null)
        {
            // With a product, its manifest installs a ManifestProduct for the product's key.
            card.getCardManifest().install(new ManifestProduct(product.getPrimaryKey(), card));
        }
        else
        {
            // Without a product, empty product and application views are set directly on the
            // manifest.
            SliceHost.set(card.getCardManifest(), "productView", new ManifestProductWatcher());
            SliceHost.set(card.getCardManifest(), "applicationView", new ManifestApplicationWatcher());
        }
        SliceHost.commit(uow);
    }

    private static Account account(String name) throws Exception
    {
        // Reads the account in a committed unit of work, matching on the m_accountNumber
        // attribute. It gives null once the account has been deleted.
        return SliceHost.committed(uow -> (Account) uow.readObject(Account.class,
            new ExpressionBuilder().get("m_accountNumber").equal("A" + run + name)));
    }

    private static String read(String file) throws Exception
    {
        // Reads a results file from the outgoing directory as UTF-8 text.
        return new String(Files.readAllBytes(new File(outgoing, file).toPath()), StandardCharsets.UTF_8);
    }

    // ---- messages

    /** Sends the message to the account deletion bean's queue and collects the replies correlated with it. */
    private static List<Message> send(String type, String text, int replies) throws Exception
    {
        // The nanosecond time makes each call's correlation ID different, so the replies to an
        // earlier message are not collected.
        String correlation = "AD" + run + "-" + System.nanoTime();
        host.send(BeanProperty.getString("AccountDeletionSessionMessageDrivenBean.destination"), type, text, correlation);
        // The reply consumer filters on the correlation ID just sent, on the destination of the
        // consignment sender.
        MessageConsumer consumer = host.replies(BeanProperty.getString("ejb/AccountDeletionConsignmentMessageSender.destination"),
            correlation);
        // Waits up to SliceHost.WAIT for the expected number of replies.
        List<Message> received = SliceHost.collect(consumer, replies, SliceHost.WAIT);
        // Anything more than expected arrives at once: wait a little for it.
        Message extra = consumer.receive(1000);
        if (extra != null)
        {
            received.add(extra);
        }
        consumer.close();
        return received;
    }
}
