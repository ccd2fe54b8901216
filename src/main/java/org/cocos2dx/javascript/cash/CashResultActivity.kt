/*
 * Lists the items of the "list" array in a JSON extra, one row per item, each row made of the
 * item's values joined by spaces.
 */
package org.cocos2dx.javascript.cash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.Feature

/**
 * 收益页：json 中 list 的每一项占一行
 */
class CashResultActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // OrderedField keeps object keys in their JSON order so the row follows it; a missing
        // extra or a missing list gives no rows.
        val list = JSON.parseObject(intent.getStringExtra("json"), Feature.OrderedField)?.getJSONArray("list").orEmpty()
        // Every item must be an object, or the cast throws; {"a":"x","b":2} becomes the row "x 2".
        val rows = list.map { (it as Map<*, *>).values.joinToString(" ") }
        val view = ListView(this)
        view.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        setContentView(view)
    }

    companion object {
        fun start(activity: Activity, json: String) =
            activity.startActivity(Intent(activity, CashResultActivity::class.java).putExtra("json", json))
    }
}
