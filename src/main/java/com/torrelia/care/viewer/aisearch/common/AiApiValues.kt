package com.torrelia.care.viewer.aisearch.common

import androidx.annotation.StringRes
import com.torrelia.care.viewer.R

/**
 * AI 模块接口参数常量。
 * 说明：
 * 1) 存放 path / agent id / key 前缀 / enum 等常量；
 */
object AiApiValues {
    // ---------- 通用 ----------
    /** 搜索图片路径 */
    const val SEARCH_PICTURE_PATH = "/GMModule/V3/AI/SearchPicture"

    /** 生成日报路径 */
    const val GENERATE_DAILY_REPORT_PATH = "/GMModule/V3/AI/GenerateDailyReport"

    /** 查询日报结果路径 */
    const val QUERY_DAILY_REPORT_PATH = "/GMModule/V3/AI/QueryDailyReport"

    /** 查询日报历史列表路径 */
    const val QUERY_DAILY_REPORT_HISTORY_PATH = "/GMModule/V3/AI/QueryDailyReportHistory"

    /** 获取专注事件列表 */
    const val QUERY_CUSTOMIZED_EVENT_LIST_PATH = "/GMModule/V3/AI/QueryCumtomizedEventList"

    /** 添加专注事件配置 */
    const val ADD_CUSTOMIZED_EVENT_PATH = "/GMModule/V3/AI/AddCumtomizedEvent"

    /** 编辑专注事件配置 */
    const val EDIT_CUSTOMIZED_EVENT_PATH = "/GMModule/V3/AI/EditCumtomizedEvent"

    /** 修改专注事件启用状态 */
    const val TOGGLE_CUSTOMIZED_EVENT_STATUS_PATH =
        "/GMModule/V3/AI/ToggleCumtomizedEventStatus"

    /** 删除专注事件配置 */
    const val DELETE_CUSTOMIZED_EVENT_PATH = "/GMModule/V3/AI/DeleteCumtomizedEvent"

    /** 切换仅 AI 推送状态 */
    const val TOGGLE_ONLY_AI_PUSH_STATUS_PATH =
        "/GMModule/V3/AI/ToggleOnlyAIPushStatus"

    /** 获取设备型号 */
    const val GET_DEVICE_MODEL_PATH = "/GMModule/V3/Device/GetDeviceModel"

    /** 设置 Agent 消息推送配置 */
    const val SET_AGENT_NOTICE_CONFIG_PATH = "/GMModule/V3/AI/SetAgentNoticeConfig"

    /** 手动触发摘要生成 */
    const val GENERATE_SUMMARY_MANUAL_PATH = "/GMModule/V3/AI/GenerateSummaryManual"

    /** 查询摘要历史列表 */
    const val QUERY_SUMMARY_HISTORY_PATH = "/GMModule/V3/AI/QuerySummaryHistory"

    /** 搜索 Agent 图片 */
    const val SEARCH_AGENT_IMAGE_PATH = "/GMModule/V3/AI/SearchAgentImage"

    /** 获取当前设备 Agent 配置详情 */
    const val GET_AGENT_CONFIG_INFO_PATH = "/GMModule/V3/AI/GetAgentConfigInfo"

    /** AI 开启状态。 */
    const val AI_STATUS_ENABLED = "1"

    /** 关闭状态。 */
    const val AI_STATUS_DISABLED = "0"

    /** Agent 开关状态：1 为启用。 */
    const val AGENT_OPEN_FLAG_ENABLED = 1

    /** Agent 推送关闭。 */
    const val AGENT_PUSH_DISABLED = "0"

    /** Agent 推送开启。 */
    const val AGENT_PUSH_ENABLED = "7"

    /** 门铃看护 Agent id。 */
    const val AGENT_ID_DOOR_CARE = "AG9230b450"

    /** 宠物看护 Agent id。 */
    const val AGENT_ID_PET_CARE = "AG1f4e15c6"

    /** 智能体市场宠物类目标识。 */
    const val AGENT_MARKET_CATEGORY_PET = "agent_pet"

    /**
     * AI Agent 固定日期格式。
     */
    const val DAILY_REPORT_DATE_PATTERN = "yyyy-MM-dd"

    /** 手动生成日报后首次查询等待 10 秒。 */
    const val DAILY_GENERATE_POLL_INITIAL_DELAY_MS = 10000L

    /** 手动生成日报后每 5 秒查询一次。 */
    const val DAILY_GENERATE_POLL_INTERVAL_MS = 5000L

    /** 手动生成日报轮询超时时间 60 秒。 */
    const val DAILY_GENERATE_POLL_TIMEOUT_MS = 60000L

    /** 查询日报接口：正在生成中。 */
    const val DAILY_QUERY_STATUS_GENERATING = "1"

    /** 查询日报接口：已成功。 */
    const val DAILY_QUERY_STATUS_SUCCESS = "2"

    /** 查询日报接口：已失败。 */
    const val DAILY_QUERY_STATUS_FAILED = "3"

    /** 查询日报接口：继续轮询。 */
    const val DAILY_QUERY_STATUS_POLLING = "4"

    /** 默认每页数量。 */
    const val DEFAULT_PAGE_SIZE = 20

    /** 列表分页默认第一页。 */
    const val DEFAULT_PAGE_NO = 1

    /** 分页最大页大小上限。 */
    const val MAX_PAGE_SIZE = 20

    // ---------- AI 搜索 UI 配置 ----------
    /** AI 搜索联想关键词。 */
    val DEFAULT_SUGGEST_KEYWORDS = listOf(
        R.string.ai_search_suggest_elderly_out,
        R.string.ai_search_suggest_cat_morning,
        R.string.ai_search_suggest_package,
        R.string.ai_search_suggest_night_person
    )

    /**
     * Declaration order fixes each ordinal, so reorder only if no code stores or compares ordinal
     * values.
     */
    enum class SearchContentMode {
        INACTIVE_GUIDE,
        SUGGEST,
        RESULT,
        EMPTY,
        ERROR
    }

    // ---------- AI 每日回顾 ----------
    /** 每日日报生成最大次数。 */
    const val MAX_DAILY_GENERATE_COUNT = 3
    /** 每日日报自动生成状态 key 前缀。 */
    const val SP_DAILY_AUTO_GEN_KEY_PREFIX = "ai_daily_auto_gen_"
    /** 每日日报生成次数 key 前缀。 */
    const val SP_DAILY_GEN_COUNT_PREFIX = "ai_daily_gen_count_"
    /** 日报生成步骤。 */
    enum class DailyGenerateStep(@StringRes val titleRes: Int, @StringRes val doneTitleRes: Int = 0) {
        /**
         * Only ANALYZE supplies a done title. TIMELINE and SUMMARY keep the default doneTitleRes
         * of 0, which is never a valid Android string resource id, so check for 0 before resolving
         * it.
         */
        ANALYZE(R.string.ai_daily_step_analyze, R.string.ai_daily_step_analyze_done),
        /**
         * Declaration order is the order values() returns, ANALYZE then TIMELINE then SUMMARY, and
         * each ordinal follows it; inserting a step shifts later ordinals.
         */
        TIMELINE(R.string.ai_daily_step_timeline),
        SUMMARY(R.string.ai_daily_step_summary)
    }

    /** 日报生成状态。 */
    enum class DailyReportStatus { IDLE, GENERATING, DONE }

    // ---------- AI 参数 ----------
    /** 最多专注事件数量。 */
    const val MAX_FOCUS_EVENT_COUNT = 4

    // ---------- 页面参数 ----------
    /** 页面参数：Agent 类型。 */
    const val EXTRA_AGENT_KIND = "extra_agent_kind"
    /** 页面参数：设备 id。 */
    const val EXTRA_DEVICE_ID = "extra_ai_device_id"
    /** 页面参数：事件 id。 */
    const val EXTRA_EVENT_ID = "extra_ai_event_id"
    /** 页面参数：事件时间。 */
    const val EXTRA_EVENT_TIME = "extra_ai_event_time"

    // ---------- AI Agent ----------
    /** AI Agent 前置引导文案。 */
    enum class InactiveGuideType(@StringRes val titleRes: Int, @StringRes val descRes: Int) {
        /**
         * Unlike DailyGenerateStep, neither resource has a default, so every guide type must name
         * both a title and a description string.
         */
        SEARCH(R.string.ai_search_inactive_title, R.string.ai_search_inactive_desc),
        DAILY_REPORT(R.string.ai_daily_inactive_title, R.string.ai_daily_inactive_desc)
    }
}
