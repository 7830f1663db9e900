/*
 * Checks MyDatabase under Robolectric, with a fresh instance per test. Saving under the same keys
 * replaces a row instead of adding one. Lookups of unknown keys give null. Deleting a row also
 * deletes the photo files it names. Files from the TemporaryFolder rule act as photos, so
 * File.exists can show whether a delete removed them.
 */
package com.brivafen.auditpro.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MyDatabase db;

    @Before
    public void open() {
        db = new MyDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void answersAreReplacedPerQuestionReadAndDeletedWithTheirImages() throws Exception {
        File photo = folder.newFile("q1.jpg");
        // Images are held as a JSON array of absolute paths; this one lists the single temporary
        // photo, which the delete below must remove.
        String images = "[\"" + photo.getAbsolutePath() + "\"]";
        db.saveQuesAns("3", "7", "101", "1", "text", "first", "", "{}", "[]", "[]");
        db.saveQuesAns("3", "7", "101", "2", "radio", "yes", "checked", "{}", "[]", "[]");
        // Same four keys as the first save with new answer fields, so that row is replaced: the
        // count stays 2, not 3, and the read returns "second" and "note".
        assertTrue(db.saveQuesAns("3", "7", "101", "1", "text", "second", "note", "{}", images, "[]") > 0);

        assertEquals(2, db.getQuesAnsCount());
        HashMap<String, String> answer = db.getQuesAns("3", "7", "101", "1");
        assertEquals("second", answer.get("answer"));
        assertEquals("note", answer.get("note"));
        List<HashMap<String, String>> latest = db.getQuesAns();
        assertEquals(1, latest.size());
        assertEquals("1", latest.get(0).get("ques_id"));
        // A different third key matches no row and gives null, not an empty map.
        assertNull(db.getQuesAns("3", "7", "102", "1"));

        db.deleteQuesAns("3", "7", "101", "1");
        assertNull(db.getQuesAns("3", "7", "101", "1"));
        assertFalse(photo.exists());
        assertEquals(1, db.getQuesAnsCount());
    }

    @Test
    public void deletingAnAnswerWhoseImagesAreNotAListKeepsTheRow() {
        // When the images column is not a JSON list, deleting leaves the row in place, as the read
        // afterwards shows.
        db.saveQuesAns("3", "7", "101", "1", "text", "first", "", "{}", "not a list", "[]");
        db.deleteQuesAns("3", "7", "101", "1");
        assertEquals("first", db.getQuesAns("3", "7", "101", "1").get("answer"));
    }

    @Test
    public void materialsAreReplacedPerItemListedPerOrderAndDeletedWithTheirPhoto() throws Exception {
        File photo = folder.newFile("m1.jpg");
        db.saveMaterial("p1", "o1", "i1", "10", "9", "1", "", "", "");
        db.saveMaterial("p1", "o1", "i2", "5", "5", "0", "ok", "", "");
        db.saveMaterial("p1", "o2", "i1", "4", "4", "0", "", "", "");
        // Repeats the keys p1/o1/i1 of the first save with new quantities and a photo, replacing
        // that row; p1/o1 therefore still lists two items, and the o2 row stays separate.
        db.saveMaterial("p1", "o1", "i1", "10", "8", "2", "torn", "m1.jpg", photo.getAbsolutePath());

        HashMap<String, String> item = db.getMaterial("p1", "o1", "i1");
        assertEquals("8", item.get("receive_qty"));
        assertEquals("torn", item.get("remarks"));
        assertEquals(2, db.getMaterialList("p1", "o1").size());
        assertEquals(1, db.getMaterialList().size());
        assertNull(db.getMaterial("p1", "o3", "i1"));

        db.deleteMaterial("p1", "o1", "i1");
        assertNull(db.getMaterial("p1", "o1", "i1"));
        assertFalse(photo.exists());
        assertEquals(1, db.getMaterialList("p1", "o1").size());
    }
}
