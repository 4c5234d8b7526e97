/*
 * Backs the year list of a date picker. The item count and the first year come from the calendar's
 * range fields. Each row shows one year as a number in the default locale, with an accessibility
 * description built from a string resource. Rows are inflated from the year layout without being
 * attached to the parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.Locale;

public final class YearPickerAdapter extends androidx.recyclerview.widget.c {
    public final MaterialCalendar calendar;

    public YearPickerAdapter(MaterialCalendar materialCalendar) {
        this.calendar = materialCalendar;
    }

    @Override
    public final int getItemCount() {
        return this.calendar.g.i;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.g holder, int i) {
        YearViewHolder yearViewHolder = (YearViewHolder) holder;
        MaterialCalendar materialCalendar = this.calendar;
        // The year for a position is the range's start year plus the position; for example, a
        // start year Y at position 5 shows Y + 5.
        final int i2 = materialCalendar.g.c.g + i;
        final String description = yearViewHolder.textView.getContext().getString(MaterialStrings.mtrl_picker_navigate_to_year_description);
        // "%d" with the default locale renders the digits in the user's numbering system.
        yearViewHolder.textView.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(i2)));
        yearViewHolder.textView.setContentDescription(String.format(description, Integer.valueOf(i2)));
        ProxyManager proxyManager = materialCalendar.j;
        if (CalendarUtils.today().get(1) == i2) {
            Object currentYearStyle = proxyManager.currentYearStyle;
        } else {
            Object yearStyle = proxyManager.yearStyle;
        }
        throw null;
    }

    @Override
    public final androidx.recyclerview.widget.g onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new YearViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(MaterialLayouts.mtrl_calendar_year, viewGroup, false));
    }
}
