// Part of the replacement server (stubs/server): electronic invoices of paid fees. The invoiceable
// records are the paid items of the "fees" table that carry a receipt (RFID, FType, ChargeDate,
// PaidAmount) and no InvoiceID yet; the "invoices" table holds the invoices made (InvoiceID,
// CommID, CustID, RoomID, RFIDs [...], the purchaser fields, BillingTime, BillingAmount,
// InvoiceNo, FlushNo, StateName, ErrMsg). Making an invoice sets the InvoiceID of its records,
// which the invoiceable list then leaves out.
// JSON POSTs to /EInvoiceCallBack/EInvoice_ZJ.ashx?action=..., answered {"code","msg","data"}
// (code 200 = done, else msg says why):
//   BillingHisList {CommID, CustID, RoomID} -> [ReceiptHistoryBean] of the customer, newest first.
//   BillingHisDetail {InvoiceId} -> [ReceiptHistoryBean] holding that invoice.
//   PendingInvoiceList {CommID, CustID, RoomID, ChargeStartDate, ChargeEndDate}
//       -> [ReceiptRecordBean] of the records charged in those dates (DueAmount as text).
//   PurchaserInfoByCust {CustID} -> the purchaser of the customer's last invoice (or the
//       customer's name when it has none).
//   RunBilling {invoiceMain: {CommID, CustID, Purchaser...}, invoiceDetails: [{RFID, FType}]}
//       -> the new invoice (its amount = the records' paid amounts).
// And the backend command EInvoiceManage_JF/GetCanInvioceAmount <CommID, ReceID> -> the amount
// (a number) of the record ReceID that can still be invoiced. GET /web/EInvoice/Pdf?InvoiceId=..
// shows an invoice (the PdfUrl and FlushPdfUrl of the beans).
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class InvoiceCommands implements Registry.Module {

    static final String[] INVOICE_FIELDS = {"InvoiceID", "PurchaserName", "BillCustType",
            "BillingTime", "BillingAmount", "PurchaserTaxNo", "PurchaserBankAccount",
            "PurchaserBankName", "Email", "PurchaserEmail", "Remark", "StateName", "ErrMsg",
            "PurchaserAddr", "PurchaserAddress", "PurchaserTel", "InvoiceNo", "FlushNo"};

    @Override
    public void register(Registry registry) {
        registry.path("/EInvoiceCallBack/EInvoice_ZJ.ashx", this::einvoice);
        registry.command("EInvoiceManage_JF", "GetCanInvioceAmount", this::canInvoiceAmount);
        registry.path("/web/EInvoice/Pdf", this::pdfPage);
    }

    private Reply einvoice(Request req, State state) {
        String action = req.param("action");
        Map<String, Object> body;
        try {
            Object parsed = Json.parse(req.bodyText());
            if (!(parsed instanceof Map)) {
                return answer(400, "请求数据错误", null);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) parsed;
            body = map;
        } catch (RuntimeException e) {
            return answer(400, "请求数据错误", null);
        }
        if ("BillingHisList".equals(action)) {
            return history(state, body);
        } else if ("BillingHisDetail".equals(action)) {
            return detail(state, body);
        } else if ("PendingInvoiceList".equals(action)) {
            return pending(state, body);
        } else if ("PurchaserInfoByCust".equals(action)) {
            return purchaser(state, body);
        } else if ("RunBilling".equals(action)) {
            return runBilling(state, body);
        }
        return answer(400, "Unknown action: " + action, null);
    }

    // ---- actions ----

    private Reply history(State state, Map<String, Object> body) {
        String commId = State.str(body, "CommID");
        if (state.community(commId) == null) {
            return answer(400, "小区不存在", null);
        }
        String custId = State.str(body, "CustID");
        String roomId = State.str(body, "RoomID");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> invoice : state.findAll("invoices", "CustID", custId)) {
            if (RoomCommands.sameCommunity(state, commId, State.str(invoice, "CommID"))
                    && (roomId.isEmpty() || roomId.equals(State.str(invoice, "RoomID")))) {
                rows.add(invoice);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> i) -> State.str(i, "BillingTime")).reversed());
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> invoice : rows) {
            data.add(bean(state, invoice));
        }
        return answer(200, "", data);
    }

    private Reply detail(State state, Map<String, Object> body) {
        Map<String, Object> invoice = state.find("invoices", "InvoiceID", State.str(body, "InvoiceId"));
        if (invoice == null) {
            return answer(400, "发票不存在", null);
        }
        List<Object> data = new ArrayList<>();
        data.add(bean(state, invoice));
        return answer(200, "", data);
    }

    private Reply pending(State state, Map<String, Object> body) {
        String commId = State.str(body, "CommID");
        if (state.community(commId) == null) {
            return answer(400, "小区不存在", null);
        }
        String custId = State.str(body, "CustID");
        String roomId = State.str(body, "RoomID");
        String from = State.str(body, "ChargeStartDate");
        String to = State.str(body, "ChargeEndDate");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> fee : state.table("fees")) {
            String chargeDay = day(State.str(fee, "ChargeDate"));
            if (invoiceable(state, fee, commId, custId)
                    && (roomId.isEmpty() || roomId.equals(State.str(fee, "RoomID")))
                    && (from.isEmpty() || chargeDay.compareTo(from) >= 0)
                    && (to.isEmpty() || chargeDay.compareTo(to) <= 0)) {
                rows.add(fee);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> f) -> State.str(f, "ChargeDate")).reversed());
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> fee : rows) {
            data.add(record(state, fee));
        }
        return answer(200, "", data);
    }

    private Reply purchaser(State state, Map<String, Object> body) {
        String custId = State.str(body, "CustID");
        Map<String, Object> last = null;
        for (Map<String, Object> invoice : state.findAll("invoices", "CustID", custId)) {
            if (last == null || State.str(invoice, "BillingTime").compareTo(State.str(last, "BillingTime")) > 0) {
                last = invoice;
            }
        }
        if (last != null) {
            return answer(200, "", State.pick(last, "PurchaserName", "BillCustType", "PurchaserTaxNo",
                    "PurchaserBankName", "PurchaserBankAccount", "PurchaserTel", "PurchaserEmail",
                    "Email", "PurchaserAddress", "PurchaserAddr", "Remark"));
        }
        Map<String, Object> room = customerRoom(state, custId);
        if (room == null) {
            return answer(400, "客户不存在", null);
        }
        Map<String, Object> data = State.pick(null, "PurchaserName", "BillCustType", "PurchaserTaxNo",
                "PurchaserBankName", "PurchaserBankAccount", "PurchaserTel", "PurchaserEmail",
                "Email", "PurchaserAddress", "PurchaserAddr", "Remark");
        data.put("PurchaserName", State.str(room, "CustName"));
        data.put("PurchaserTel", State.str(room, "MobilePhone"));
        return answer(200, "", data);
    }

    @SuppressWarnings("unchecked")
    private Reply runBilling(State state, Map<String, Object> body) {
        Object mainValue = body.get("invoiceMain");
        if (!(mainValue instanceof Map)) {
            return answer(400, "请求数据错误", null);
        }
        Map<String, Object> main = (Map<String, Object>) mainValue;
        String commId = State.str(main, "CommID");
        String custId = State.str(main, "CustID");
        if (state.community(commId) == null) {
            return answer(400, "小区不存在", null);
        }
        if (State.str(main, "PurchaserName").trim().isEmpty()) {
            return answer(400, "请输入个人名称或公司名称", null);
        }
        if (State.str(main, "PurchaserTaxNo").trim().isEmpty()) {
            return answer(400, "请输入纳税人识别号", null);
        }
        List<Map<String, Object>> details = State.list(body, "invoiceDetails");
        if (details.isEmpty()) {
            return answer(400, "请选择费项", null);
        }
        List<Map<String, Object>> fees = new ArrayList<>();
        for (Map<String, Object> detail : details) {
            Map<String, Object> fee = state.find("fees", "RFID", State.str(detail, "RFID"));
            if (fee == null || !State.str(fee, "FType").equals(State.str(detail, "FType"))
                    || !invoiceable(state, fee, commId, custId) || fees.contains(fee)) {
                return answer(400, "费项" + State.str(detail, "RFID") + "不可开票", null);
            }
            fees.add(fee);
        }
        double amount = 0;
        List<Object> rfids = new ArrayList<>();
        for (Map<String, Object> fee : fees) {
            amount += FeesCommands.amount(fee, "PaidAmount");
            rfids.add(State.num(fee, "RFID"));
        }
        String invoiceId = state.nextId("");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> invoice = Reply.obj(
                "InvoiceID", invoiceId,
                "CommID", State.str(state.community(commId), "Id"),
                "CustID", custId,
                "RoomID", State.str(fees.get(0), "RoomID"),
                "RFIDs", rfids,
                "PurchaserName", State.str(main, "PurchaserName"),
                "BillCustType", "",
                "BillingTime", now,
                "BillingAmount", FeesCommands.moneyText(amount),
                "PurchaserTaxNo", State.str(main, "PurchaserTaxNo"),
                "PurchaserBankAccount", State.str(main, "PurchaserBankAccount"),
                "PurchaserBankName", State.str(main, "PurchaserBankName"),
                "Email", State.str(main, "PurchaserEmail"),
                "PurchaserEmail", State.str(main, "PurchaserEmail"),
                "Remark", State.str(main, "Remark"),
                "StateName", "开票成功",
                "ErrMsg", "",
                "PurchaserAddr", State.str(main, "PurchaserAddress"),
                "PurchaserAddress", State.str(main, "PurchaserAddress"),
                "PurchaserTel", State.str(main, "PurchaserTel"),
                "InvoiceNo", "00" + invoiceId,
                "FlushNo", "");
        state.table("invoices").add(invoice);
        for (Map<String, Object> fee : fees) {
            fee.put("InvoiceID", invoiceId);
        }
        return answer(200, "开票成功", bean(state, invoice));
    }

    private Reply canInvoiceAmount(Request req, State state) {
        String commId = req.attr("CommID");
        if (state.community(commId) == null) {
            return Reply.fail("小区不存在");
        }
        Map<String, Object> fee = state.find("fees", "RFID", req.attr("ReceID"));
        if (fee == null || !RoomCommands.sameCommunity(state, commId, State.str(fee, "CommunityId"))) {
            return Reply.fail("收款记录不存在");
        }
        double amount = State.str(fee, "InvoiceID").isEmpty() ? FeesCommands.amount(fee, "PaidAmount") : 0;
        return Reply.ok(FeesCommands.money(amount));
    }

    private Reply pdfPage(Request req, State state) {
        Map<String, Object> invoice = state.find("invoices", "InvoiceID", req.param("InvoiceId"));
        if (invoice == null) {
            return Reply.text(404, "text/plain; charset=utf-8", "Not found: " + req.path);
        }
        boolean flush = "1".equals(req.param("Flush"));
        return WebPages.html((flush ? "Red invoice " + State.str(invoice, "FlushNo")
                        : "Invoice " + State.str(invoice, "InvoiceNo")),
                State.str(invoice, "PurchaserName") + " " + State.str(invoice, "PurchaserTaxNo") + " "
                        + (flush ? "-" : "") + State.str(invoice, "BillingAmount") + " "
                        + State.str(invoice, "BillingTime"));
    }

    // ---- helpers ----

    /** A paid record of the customer in the community that has not been invoiced. */
    private static boolean invoiceable(State state, Map<String, Object> fee, String commId, String custId) {
        return !State.str(fee, "RFID").isEmpty()
                && State.str(fee, "InvoiceID").isEmpty()
                && FeesCommands.amount(fee, "PaidAmount") > 0
                && custId.equals(State.str(fee, "CustID"))
                && RoomCommands.sameCommunity(state, commId, State.str(fee, "CommunityId"));
    }

    private static Map<String, Object> record(State state, Map<String, Object> fee) {
        String communityId = State.str(fee, "CommunityId");
        List<Map<String, Object>> path = state.roomPath(State.str(fee, "RoomID"));
        return Reply.obj(
                "RFID", State.num(fee, "RFID"),
                "CostID", State.str(fee, "CostID"),
                "CommID", communityId,
                "CustID", State.str(fee, "CustID"),
                "CostName", State.str(FeesCommands.cost(state, communityId, State.str(fee, "CostID")), "CostName"),
                "ParkName", State.str(fee, "ParkName"),
                "DueAmount", FeesCommands.moneyText(FeesCommands.amount(fee, "PaidAmount")),
                "FeesDueDate", State.str(fee, "FeesDueDate"),
                "ChargeDate", State.str(fee, "ChargeDate"),
                "RoomID", State.str(fee, "RoomID"),
                "RoomSign", path == null ? "" : State.str(path.get(4), "RoomSign"),
                "State", "未开票",
                "FType", State.str(fee, "FType"));
    }

    private static Map<String, Object> bean(State state, Map<String, Object> invoice) {
        Map<String, Object> bean = State.pick(invoice, INVOICE_FIELDS);
        String base = state.url("/web/EInvoice/Pdf?InvoiceId=" + State.str(invoice, "InvoiceID"));
        bean.put("PdfUrl", State.str(invoice, "InvoiceNo").isEmpty() ? "" : base);
        bean.put("FlushPdfUrl", State.str(invoice, "FlushNo").isEmpty() ? "" : base + "&Flush=1");
        return bean;
    }

    /** A room of the customer (by the CustID of the rooms), or null. */
    private static Map<String, Object> customerRoom(State state, String custId) {
        if (custId.isEmpty()) {
            return null;
        }
        for (Map<String, Object> community : state.table("communities")) {
            for (Map<String, Object> building : State.list(community, "Buildings")) {
                for (Map<String, Object> unit : State.list(building, "Units")) {
                    for (Map<String, Object> floor : State.list(unit, "Floors")) {
                        for (Map<String, Object> room : State.list(floor, "Rooms")) {
                            if (custId.equals(State.str(room, "CustID"))) {
                                return room;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private static String day(String dateTime) {
        return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }

    /** The e-invoice envelope: {"code": code, "msg": msg, "data": data}. */
    private static Reply answer(int code, String msg, Object data) {
        return Reply.json(Reply.obj("code", code, "msg", msg, "data", data));
    }
}
