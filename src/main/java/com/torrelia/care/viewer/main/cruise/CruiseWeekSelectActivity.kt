package com.torrelia.care.viewer.main.cruise

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.DateUtils2
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.main.cruise.bean.WeekBean

/**
 * Picks the weekdays a cruise time repeats on (1 = Monday .. 7 = Sunday). Leaving the screen
 * returns the checked days with result code 4 under "week_select_list_key".
 */
class CruiseWeekSelectActivity : BaseActivity() {
    private lateinit var adapter: CruiseWeekAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selected = intent.getIntegerArrayListExtra("week_select_list_key") ?: arrayListOf()
        val weeks = (1..7).map { WeekBean(DateUtils2.getWeekdayName(this, it), selected.contains(it)) }.toMutableList()
        // At least one day stays checked; with none given, every day starts checked.
        if (weeks.none { it.isCheck }) weeks.forEach { it.isCheck = true }
        adapter = CruiseWeekAdapter(weeks)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(false, list)
    }

    override fun goBack() {
        val days = ArrayList<Int>()
        adapter.data.forEachIndexed { index, bean -> if (bean.isCheck) days.add(index + 1) }
        setResult(4, Intent().putIntegerArrayListExtra("week_select_list_key", days))
        super.goBack()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        goBack()
    }
}
