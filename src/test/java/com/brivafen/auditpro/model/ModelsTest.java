/*
 * Checks, with plain Gson, how the model classes map the backend's JSON keys onto their fields,
 * and which fields their equals and hashCode compare.
 */
package com.brivafen.auditpro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class ModelsTest {

    private final Gson gson = new Gson();

    @Test
    public void gsonFillsTheModelsFromTheBackendsKeys() {
        // The key audit_status lands in the field status, so the model maps that key to another
        // name; WorkId keeps its capitalised spelling.
        Survey survey = gson.fromJson("{\"audit_id\": 12, \"form_id\": 3, \"audit_status\": 4,"
                + " \"audit_number\": \"AUD-12\", \"warehouse_name\": \"Pune North DC\", \"WorkId\": \"W-9\"}", Survey.class);
        assertEquals(12, survey.audit_id);
        assertEquals(4, survey.status);
        assertEquals("Pune North DC", survey.warehouse_name);
        assertEquals("W-9", survey.WorkId);

        // In QuesModel the JSON id fills audit_id and form_fields fills questions. Each question's
        // q_name, q_type and option fill ques, type and options.
        QuesModel form = gson.fromJson("{\"id\": 101, \"form_id\": 3, \"form_fields\": [{\"id\": 1, \"q_name\": \"Seal intact?\","
                + " \"q_type\": \"radio\", \"option\": [{\"value\": 1, \"name\": \"Yes\"}, {\"value\": 0, \"name\": \"No\"}]}]}", QuesModel.class);
        assertEquals(101, form.audit_id);
        assertEquals("Seal intact?", form.questions.get(0).ques);
        assertEquals("radio", form.questions.get(0).type);
        assertEquals("No", form.questions.get(0).options.get(1).name);
        // A question's answer, absent from the JSON, reads as an empty string. A form without
        // form_fields gives an empty list rather than null.
        assertEquals("", form.questions.get(0).answer);
        assertEquals(0, gson.fromJson("{\"id\": 102}", QuesModel.class).questions.size());

        BidData bid = gson.fromJson("{\"bid_id\": 5, \"creater_name\": \"Ravi\", \"order_items\": [{\"id\": 8, \"item_name\": \"Pallet\","
                + " \"ordered_qty\": 40, \"good_qty\": \"38\", \"path\": \"/x.jpg\"}]}", BidData.class);
        assertEquals("Ravi", bid.creater_name);
        assertEquals("Pallet", bid.materials.get(0).item_name);
        assertEquals(40, bid.materials.get(0).ordered_qty);
        assertEquals("/x.jpg", bid.materials.get(0).path);
    }

    @Test
    public void surveysAreEqualByAuditAndFormTogether() {
        Survey a = gson.fromJson("{\"audit_id\": 12, \"form_id\": 3, \"warehouse_name\": \"A\"}", Survey.class);
        Survey b = gson.fromJson("{\"audit_id\": 12, \"form_id\": 3, \"warehouse_name\": \"B\"}", Survey.class);
        // c uses the same digits as a split differently, 1 and 23 against 12 and 3, so equality
        // can't rest on joining the two ids as text. d differs from a only in form_id.
        Survey c = gson.fromJson("{\"audit_id\": 1, \"form_id\": 23}", Survey.class);
        Survey d = gson.fromJson("{\"audit_id\": 12, \"form_id\": 4}", Survey.class);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, c);
        assertNotEquals(a, d);
        assertFalse(a.equals(null));
    }

    @Test
    public void bidsOfTheSameBidIdAreOneKey() {
        // Equality and hash rest on bid_id alone: a and b differ in order_number yet are equal, so
        // a HashSet keeps one.
        BidData a = gson.fromJson("{\"bid_id\": 5, \"order_number\": \"ORD-1\"}", BidData.class);
        BidData b = gson.fromJson("{\"bid_id\": 5}", BidData.class);
        assertEquals(a, b);
        assertEquals(1, new HashSet<>(Arrays.asList(a, b)).size());
    }

    @Test
    public void chatUsersAreEqualByNumericOrderId() {
        ChatUser a = gson.fromJson("{\"id\": 1, \"order_id\": \"7\"}", ChatUser.class);
        // "7" and "007" count as equal, so order_id is compared as a number, and the differing id
        // field is ignored.
        ChatUser b = gson.fromJson("{\"id\": 2, \"order_id\": \"007\"}", ChatUser.class);
        assertEquals(a, b);
        assertNotEquals(a, gson.fromJson("{\"id\": 1, \"order_id\": \"8\"}", ChatUser.class));
    }

    @Test(expected = NumberFormatException.class)
    public void chatUsersWithoutANumericOrderIdCannotBeCompared() {
        // A non-numeric order_id makes equals itself throw NumberFormatException instead of
        // returning false.
        gson.fromJson("{\"order_id\": \"7\"}", ChatUser.class).equals(gson.fromJson("{\"order_id\": \"x7\"}", ChatUser.class));
    }
}
