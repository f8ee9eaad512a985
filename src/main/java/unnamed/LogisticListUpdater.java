/*
 * Applies a logistics query response to the logistics view. For a successful response it walks the
 * records in order, giving each a month-day label unless it falls on the same calendar day as the
 * record before. Labels for today and yesterday are renamed. The last year, month and day stored
 * on the view carry the comparison from record to record. It then hands the records to the
 * adapter, and fills the stay-time text with whole days and leftover hours since the last record's
 * time. A failed response posts LogisticErrorPoster instead.
 */
package unnamed;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticListUpdater implements Runnable {
  final LogisticQueryRunnable owner;
  final LogisticInfo response;

  LogisticListUpdater(LogisticQueryRunnable owner, LogisticInfo response) {
    this.owner = owner;
    this.response = response;
  }

  public final void run() {
    if (response.header.success) {
      // 按日期生成分组标题，同一天的记录只在第一条显示
      for (int i = 0; i < response.body.records.size(); i++) {
        try {
          LogisticRecord record = (LogisticRecord) response.body.records.get(i);
          Date theDate = WeShopLogisticView.getDateFormat(owner.listener.logisticView).parse(record.time);
          if (i == 0) {
            WeShopLogisticView.setLastYear(owner.listener.logisticView,theDate.getYear());
            WeShopLogisticView.setLastMonth(owner.listener.logisticView,theDate.getMonth());
            WeShopLogisticView.setLastDay(owner.listener.logisticView,theDate.getDate());
            // The label is the text between the first '-' and the first space, so "YYYY-MM-DD
            // hh:mm:ss" gives "MM-DD".
            record.label = record.time.substring(record.time.indexOf("-") + 1, record.time.indexOf(" "));
            // The first record starts the comparison chain with its own date and always gets a
            // label.
            continue;
          }
          // A record of the same year, month and day of month as the one before shares its label.
          if (WeShopLogisticView.getLastYear(owner.listener.logisticView) == theDate.getYear()
              && WeShopLogisticView.getLastMonth(owner.listener.logisticView) == theDate.getMonth()
              && WeShopLogisticView.getLastDay(owner.listener.logisticView) == theDate.getDate()) {
            record.label = "";
          } else {
            WeShopLogisticView.setLastYear(owner.listener.logisticView,theDate.getYear());
            WeShopLogisticView.setLastMonth(owner.listener.logisticView,theDate.getMonth());
            WeShopLogisticView.setLastDay(owner.listener.logisticView,theDate.getDate());
            record.label = record.time.substring(record.time.indexOf("-") + 1, record.time.indexOf(" "));
          }
          // Only records that start a new day are checked against today and yesterday.
          if (!record.label.equals("")) {
            // 判断是否是今天
            Date currentDate = new Date();
            if (theDate.getYear() == currentDate.getYear()
                && theDate.getMonth() == currentDate.getMonth()
                && theDate.getDate() == currentDate.getDate()) {
              record.label = WeShopLogisticView.getActivity(owner.listener.logisticView).getString(R.string.logistic_today);
            }
            // 判断是否是昨天
            CalendarDate yesterday = new CalendarDate(theDate);
            // Adding one day to the record's date and comparing the result with now detects
            // yesterday; e.g. a record on day 7 plus one day is day 8, which matches a current day
            // of 8.
            yesterday.addDays(1);
            if (yesterday.getYear() == currentDate.getYear() && yesterday.getMonth() == currentDate.getMonth()
                && yesterday.getDay() == currentDate.getDate()) {
              record.label = WeShopLogisticView.getActivity(owner.listener.logisticView).getString(R.string.logistic_yesterday);
            }
          }
        } catch (ParseException e) {
          // A time that fails to parse leaves that record's label as it came, and the loop goes on
          // to the next record.
          e.printStackTrace();
        }
      }

      WeShopLogisticView.getAdapter(owner.listener.logisticView).setItems(response.body.records);
      WeShopLogisticView.getAdapter(owner.listener.logisticView).notifyDataSetChanged();

      try {
        // With no records, the stay-time text is left unchanged.
        if (response.body.records.size() > 0) {
          Date now = new Date();
          WeShopLogisticView.setLastYear(owner.listener.logisticView,now.getYear());
          WeShopLogisticView.setLastMonth(owner.listener.logisticView,now.getMonth());
          WeShopLogisticView.setLastDay(owner.listener.logisticView,now.getDate());

          // The stay time is measured from the last record in the list.
          Date lastDate = WeShopLogisticView.getDateFormat(owner.listener.logisticView).parse(
              ((LogisticRecord) response.body.records.get(response.body.records.size() - 1)).time);

          // Gives whole days and the remaining whole hours; e.g. 50 hours apart gives days 2 and
          // hours 50 - 48 = 2.
          long days = (now.getTime() - lastDate.getTime()) / 1000L / 24 / 60 / 60;
          long hours = (now.getTime() - lastDate.getTime()) / 1000L / 60 / 60 - days * 24;

          // In the logistic_stay string, '#' is replaced by the days and '*' by the hours.
          WeShopLogisticView.getStayTimeView(owner.listener.logisticView).setText(
              WeShopLogisticView.getActivity(owner.listener.logisticView).getString(R.string.logistic_stay).replace("#", String.valueOf(days)).replace("*",
                  String.valueOf(hours)));
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    else {
      WeShopLogisticView.getUiHandler(owner.listener.logisticView).post(new LogisticErrorPoster(this));
    }
  }
}
