/*
 * Holds the request addresses as string constants, each built by joining one of two base hosts
 * with a path. IP_HOST paths carry their own /api/app, /api/v2, /api/basic, /api/exten, /api/store
 * or /Kuaidi prefix. LOCAL_HOST already ends in /api/app, so paths joined to it begin straight
 * after that prefix. Every value is a compile-time constant expression, so there is no shared
 * mutable state and no call order to keep.
 */
package com.sytarix.httpcore.impl;

/**
 * Interface fields are implicitly public static final, so any class can read them through PUrl.
 * Because each is a constant expression, javac copies the resolved text into every class that uses
 * it, so changing a host or path means rebuilding those classes as well.
 */
public interface PUrl {
    /**
     * Base for endpoints whose paths spell out their full prefix; LOGIN, for example, is this
     * value followed by /api/app/user/logining.
     */
    String IP_HOST = "https://api.medclinic.example";
    /**
     * Already ends in /api/app, so COMMENT_SEARCH becomes this value plus /symptom/query and
     * yields a single /api/app; a path added on this host must not repeat the prefix.
     */
    String LOCAL_HOST = "https://doc.medclinic.example/api/app";

    /**
     * 登录
     */
    String LOGIN = IP_HOST + "/api/app/user/logining"; //用户登录

    /**
     * 发送验证码
     */
    String GET_VERIFY_CODE = IP_HOST + "/api/app/ident/loginIdent";

    /**
     * 验证验证码
     */
    String CHECK_VERIFY_CODE = IP_HOST + "/api/app/ident/check";

    /**
     * 设置密码
     */
    String SETPWDING = IP_HOST + "/api/app/user/setpwding";

    /**
     * 注册
     */
    String REGISTER = IP_HOST + "/api/app/user/signuping"; //注册

    /**
     * 用户密码登录
     */
    String PWD_LOGIN = IP_HOST + "/api/app/user/pwdlogin"; //用户密码登录

    /**
     * 用户认证
     */
    String USER_APPROVE = IP_HOST + "/api/app/user/userapprove"; //用户认证

    /**
     * 上传用户头像
     */
    String UPLOAD_USER_PORTRAIT = IP_HOST + "/api/app/user/userportrait"; //上传用户头像

    /**
     * wangeditor 文本上传
     */
    String WANGEDITOR = IP_HOST + "/api/basic/wangeditor/doctor-";

    /**
     * 微信 分享服务信息 WeiXin
     */
    String WEIXIN_SHAREINFO = LOCAL_HOST + "/WeiXin/shareInfo";

    /**
     * 编辑费用信息
     */
    String EDITOR_DEFAULTFEE = IP_HOST + "/api/app/user/editordefaultfee";

    /**
     * 申请入驻
     */
    String APPLYFOR_FILINGS = IP_HOST + "/api/app/user/applyfor_filings";

    /**
     * 查看入驻进度
     */
    String FILINGS_PROGRESS = IP_HOST + "/api/app/user/filings_progress";

    /**
     * 撤销申请
     */
    String REVOKE_FILINGS = IP_HOST + "/api/app/user/revoke_filings";

    /**
     * 读取入驻信息
     */
    String LOAD_FILINGS = IP_HOST + "/api/app/user/load_filings";

    /**
     * 申请注销
     */
    String APPLY_LOGOFF = IP_HOST + "/api/app/user/apply_logoff";

    /**
     * 撤销注销
     */
    String CANCEL_LOGOFF = IP_HOST + "/api/app/user/cancel_logoff";

    /**
     * 读取注销信息
     */
    String LOAD_LOGOFF = IP_HOST + "/api/app/user/load_logoff";

    /**
     * 提交签名图片并生成电子签名
     */
    String AUTOGRAPH = IP_HOST + "/api/app/user/autograph";

    /**
     * 问诊单加载
     */
    String CONSULT_WORDS = IP_HOST + "/api/app/bd/consult_words/load";

    /**
     * 添加问诊单
     */
    String UPHOLD_CONSULT_WORDS = IP_HOST + "/api/app/bd/consult_words/uphold";

    /**
     * 删除问诊单
     */
    String DELETE_CONSULT_WORDS = IP_HOST + "/api/app/bd/consult_words/delete";

    /**
     * Joined to LOCAL_HOST, unlike the consultation-form constants above, so it goes to the other
     * base host.
     */
    String COMMENT_SEARCH = LOCAL_HOST + "/symptom/query"; //搜索症状

    /**
     * Shares the /symptom parent with COMMENT_SEARCH and differs only in the last segment.
     */
    String COMMENT_ADD = LOCAL_HOST + "/symptom/add"; //添加症状

    /**
     * 关于我们详情
     */
    String APP_USEFUL_INFO = IP_HOST + "/api/app/bd/bd_usefulLinks";

    /**
     * 中草药加载
     */
    String BD_DRUG_TYPES = IP_HOST + "/api/app/bd/bd_drug_types";

    /**
     * 益效载入
     */
    String BD_EFFICACY = IP_HOST + "/api/app/bd/bd_efficacy";

    /**
     * 单位加载
     */
    String BD_DICTIONARIES = IP_HOST + "/api/app/bd/bd_dictionaries";

    /**
     * 药房配伍补充剂
     */
    String BD_EXCIPIENTS = IP_HOST + "/api/app/bd/bd_excipients";

    /**
     * 开方
     */

    String CUSTOMI = IP_HOST + "/api/app/bus/prescribe/Customi"; //开方

    /**
     * Uses /api/v2 on IP_HOST while CUSTOMI, PHOTO and DIALECTICAL stay under /api/app; the
     * version lives in each path, not in the host.
     */
    String LATEST = IP_HOST + "/api/v2/bus/prescribe/latest"; //跟我说最新

    /**
     * Same /api/app/bus/prescribe parent as CUSTOMI; only the final segment differs.
     */
    String PHOTO = IP_HOST + "/api/app/bus/prescribe/Photo";

    /**
     * Another action under the /api/app/bus/prescribe parent.
     */
    String DIALECTICAL = IP_HOST + "/api/app/bus/prescribe/dialectical"; //辨证组方

    /**
     * Also under /api/app/bus/prescribe, next to the prescribing actions.
     */
    String CASES = IP_HOST + "/api/app/bus/prescribe/cases"; //病历列表

    /**
     * Under /api/app/user, not under /api/app/ident where the verification-code endpoints sit.
     */
    String EDIT_PHONE = IP_HOST + "/api/app/user/editphone"; //修改手机号码

    /**
     * Sibling of VIDEO_TOPFEW_FREE; the two paths differ only in the twfz and video prefix.
     */
    String TWFZ_TOPFEW_FREE = IP_HOST + "/api/app/user/twfz_topfew_free"; //修改图文会诊免费咨询条数

    /**
     * Pairs with TWFZ_TOPFEW_FREE under /api/app/user.
     */
    String VIDEO_TOPFEW_FREE = IP_HOST + "/api/app/user/video_topfew_free"; //修改微视频会诊免费咨询条数


    /**
     * Sits under /api/app/user alongside SUBS_SHARE.
     */
    String SUBSARTICLE = IP_HOST + "/api/app/user/subsarticle"; //加载分享文章


    /**
     * Resolves to exactly the same address as USER_APPROVE, but the two are separate constants, so
     * editing one path leaves the other unchanged.
     */
    String UPDATE_USER_INFO = IP_HOST + "/api/app/user/userapprove"; //修改用户信息

    /**
     * Under /api/app/user like the profile-editing endpoints.
     */
    String USER_INFO = IP_HOST + "/api/app/user/subscriber"; //用户信息

    /**
     * Under /api/app/ident, beside GET_VERIFY_CODE and CHECK_VERIFY_CODE, not under /api/app/user.
     */
    String EDIT_PWD = IP_HOST + "/api/app/ident/editpwd"; //修改密码

    /**
     * Shares the /api/app/user/sharing parent with LOAD_QRCODE, which ends in patient instead of
     * subscriber.
     */
    String LOAD_SHARE_INFO = IP_HOST + "/api/app/user/sharing/subscriber"; //加载分享信息

    /**
     * Distinct from SUBSARTICLE only in its last segment.
     */
    String SUBS_SHARE = IP_HOST + "/api/app/user/subsshare"; //用户分享页面所需数据

    /**
     * One of the bd_prescript actions; BD_PRESCRIPT, TEMPLATE_EDITOR and TEMPLATE_REMOVE share
     * this parent.
     */
    String TEMPLATE_PLUS = IP_HOST + "/api/app/bd/bd_prescript/plus"; //模板新增

    /**
     * Same bd_prescript parent as TEMPLATE_PLUS.
     */
    String TEMPLATE_EDITOR = IP_HOST + "/api/app/bd/bd_prescript/editor"; //模板修改

    /**
     * Ends in /load, while MBYG_RIGHT is the bare bd_prescript path with no action.
     */
    String BD_PRESCRIPT = IP_HOST + "/api/app/bd/bd_prescript/load"; //模板加载

    /**
     * Last of the four bd_prescript template actions.
     */
    String TEMPLATE_REMOVE = IP_HOST + "/api/app/bd/bd_prescript/remove"; //模板删除

    /**
     * 快递
     */
    String KUAIDI = IP_HOST + "/Kuaidi/Route-none-"; //快递

    /**
     * 开启服务
     */
    String LAUNCH = IP_HOST + "/api/basic/launch";

    /**
     * 读取客服信息
     */
    String LOAD_SERVICE_MSG = IP_HOST + "/api/basic/custservice";


    /**
     * Under the same sharing parent as LOAD_SHARE_INFO.
     */
    String LOAD_QRCODE = IP_HOST + "/api/app/user/sharing/patient"; //获取二维码

    /**
     * Ends in /load; the other drug_museum constants below swap only this last segment.
     */
    String DRUG_MUSEUM = IP_HOST + "/api/app/bd/drug_museum/load"; //病方列表

    /**
     * drug_museum action.
     */
    String DRUG_MUSEUM_APPLY = IP_HOST + "/api/app/bd/drug_museum/apply";

    /**
     * drug_museum action.
     */
    String DRUG_MUSEUM_FORWARD = IP_HOST + "/api/app/bd/drug_museum/forward";

    /**
     * drug_museum action.
     */
    String DRUG_MUSEUM_GZHHAO = IP_HOST + "/api/app/bd/drug_museum/gzhhao";

    /**
     * drug_museum action.
     */
    String DRUG_MUSEUM_PKEY = IP_HOST + "/api/app/bd/drug_museum/pkey";

    /**
     * drug_museum action.
     */
    String DRUG_MUSEUM_POSTER = IP_HOST + "/api/app/bd/drug_museum/poster";

    /**
     * drug_museum action.
     */
    String DRUG_MUSEUM_PUBLISH = IP_HOST + "/api/app/bd/drug_museum/publish";

    /**
     * drug_museum action.
     */
    String DRUG_MUSEUM_SHARED = IP_HOST + "/api/app/bd/drug_museum/shared";

    /**
     * Ends in /load; PROFIT_INCOME, PROFIT_DETAIL and BANK_WITHDRAW share the /api/app/user/profit
     * parent.
     */
    String PROFIT = IP_HOST + "/api/app/user/profit/load"; //收益

    /**
     * profit action.
     */
    String PROFIT_INCOME = IP_HOST + "/api/app/user/profit/income"; //收益记录明细

    /**
     * Ends in details with a trailing s.
     */
    String PROFIT_DETAIL = IP_HOST + "/api/app/user/profit/details"; //收益明细

    /**
     * Shares the drug_museum parent with DRUG_MUSEUM and its siblings, despite its different name.
     */
    String SHELVES = IP_HOST + "/api/app/bd/drug_museum/shelves"; //病方上架

    /**
     * Under /api/app/bus/prescribe.
     */
    String YU_E_PAY = IP_HOST + "/api/app/bus/prescribe/balancetopays"; //余额支付

    /**
     * Same address as LOAD_PATIENT_PRESCRIBE_LIST, since both end in /api/v2/bus/prescribe/load.
     */
    String ORDER_DETAILS = IP_HOST + "/api/v2/bus/prescribe/load"; //订单详情

    /**
     * Ends in /load; NOTICELOGS_NTYPE swaps only the last segment.
     */
    String NOTICELOGS = IP_HOST + "/api/app/user/noticelogs/load"; //消息通知

    /**
     * noticelogs action.
     */
    String NOTICELOGS_NTYPE = IP_HOST + "/api/app/user/noticelogs/ntype"; //消息已读

    /**
     * Under the profit parent, not under bankbook.
     */
    String BANK_WITHDRAW = IP_HOST + "/api/app/user/profit/withdraw"; //提现

    /**
     * Under /api/app/bus/prescribe.
     */
    String ADDRCONFIRM = IP_HOST + "/api/app/bus/prescribe/addrconfirm";

    /**
     * Ends in /load; ADD_BANK_INFO and CORRECT_BANK_INFO use plus and editor under the same
     * bankbook parent.
     */
    String LOAD_BANK_LIST = IP_HOST + "/api/app/user/bankbook/load"; //银行卡列表

    /**
     * bankbook action.
     */
    String ADD_BANK_INFO = IP_HOST + "/api/app/user/bankbook/plus"; //添加

    /**
     * bankbook action.
     */
    String CORRECT_BANK_INFO = IP_HOST + "/api/app/user/bankbook/editor"; //修改

    /**
     * The only constant under /api/store.
     */
    String HYAOPUSTORE = IP_HOST + "/api/store/personal/open_a_shop_store"; //开通商店

    /**
     * Under /api/app/user/advice.
     */
    String POST_ANNOUNCEMENT = IP_HOST + "/api/app/user/advice/plus";

    /**
     * Joined to LOCAL_HOST, so the full path ends in /api/app/fs/upload/image.
     */
    String FS_UPLOAD_IMAGE = LOCAL_HOST + "/fs/upload/image"; //图片上传

    /**
     * Shares the doctor-system-config parent with UPDATE_DOCTOR_CONFIG.
     */
    String GET_DOCTOR_CONFIG = LOCAL_HOST + "/doctor-system-config/doctorConfig"; //获取人机系统投放配置

    /**
     * doctor-system-config action.
     */
    String UPDATE_DOCTOR_CONFIG = LOCAL_HOST + "/doctor-system-config/updateConfig"; //修改人机系统投放配置


    /**
     * Starts the /appointment group on LOCAL_HOST; ADD_VIDEO_APPOINTMENT further down joins the
     * same parent.
     */
    String ADD_OUTPATIENT_APPOINTMENT = LOCAL_HOST + "/appointment/addOutpatientAppointment"; //医生添加门诊安排 【新增】

    /**
     * Same appointment parent.
     */
    String EDIT_OUTPATIENT_APPOINTMENT = LOCAL_HOST + "/appointment/editOutpatientAppointment"; //医生修改门诊安排 【修改】

    /**
     * Same appointment parent.
     */
    String END_APPOINTMENT = LOCAL_HOST + "/appointment/endAppointment"; //医生结束预约 【结束】

    /**
     * Same appointment parent.
     */
    String CANCEL_ORDER = LOCAL_HOST + "/appointment/cancelOrder";

    /**
     * Same appointment parent.
     */
    String ADD_OUTPATIENT_APPOINTMENT_RULE = LOCAL_HOST + "/appointment/addOutpatientAppointmentRule"; // 门诊预约规则【默认保存规则】

    /**
     * Same appointment parent.
     */
    String SAVE_VIDEO_APPOINTMENT_SETTING = LOCAL_HOST + "/appointment/saveVideoAppointmentSetting"; //医生保存图文/视频预约设置 【保存】

    /**
     * Same appointment parent.
     */
    String GET_OUT_PATIENTS_LIST = LOCAL_HOST + "/appointment/outpatients";//获取门诊安排列表

    /**
     * Same appointment parent.
     */
    String VIDEO_APPOINTMENT_SETTING = LOCAL_HOST + "/appointment/videoAppointmentSetting"; //获取视频/图文预约设置

    /**
     * Same appointment parent.
     */
    String OUT_PATIENT_APPOINTMENT = LOCAL_HOST + "/appointment/outpatientAppointment";//获取门诊安排

    /**
     * Same appointment parent.
     */
    String GET_VIDEO_APPOINTMENT = LOCAL_HOST + "/appointment/videoAppointment"; //获取图文视频排班

    /**
     * Same appointment parent.
     */
    String APPOINTMENT_COUNT = LOCAL_HOST + "/appointment/appointmentCount"; //医生预约统计 【预约量】

    /**
     * Same appointment parent.
     */
    String NUMBER_ALLOCATION = LOCAL_HOST + "/appointment/numberAllocation"; //医生今日号源统计 【小b护士号源池】


    /**
     * Same appointment parent.
     */
    String OUT_PATIENT_APPOINTMENT_ORDERS = LOCAL_HOST + "/appointment/outpatientAppointmentOrders"; //获取当前的预约流程【门诊】

    /**
     * Same appointment parent.
     */
    String DELETE_OUT_PATIENT = LOCAL_HOST + "/appointment/deleteOutpatient"; //删除门诊安排

    /**
     * Same appointment parent.
     */
    String VIDEO_APPOINTMENT_ORDERS = LOCAL_HOST + "/appointment/videoAppointmentOrders"; //获取当前的预约流程【图文/视频】

    /**
     * Under /api/basic/building on IP_HOST.
     */
    String APP_VERSION_UPGRADE = IP_HOST + "/api/basic/building/load"; //app应用版本更新 【bd_building】

    /**
     * BD_EFFICACY with /gfang appended.
     */
    String MBYG_LIFE = IP_HOST + "/api/app/bd/bd_efficacy/gfang"; //加载模板药房

    /**
     * The bare bd_prescript parent, i.e. BD_PRESCRIPT without its /load step.
     */
    String MBYG_RIGHT = IP_HOST + "/api/app/bd/bd_prescript";


    /**
     * bd_prescript action.
     */
    String TEMPLATE_SAVETO_PERSONAL_PRESCRIPT = IP_HOST + "/api/app/bd/bd_prescript/referto"; //模板转换个人模板


    /**
     * Shares the /api/basic/payment parent with WX_PAY.
     */
    String PAY_MENT_OK = IP_HOST + "/api/basic/payment/confirm";


    /**
     * Under /api/app/bd.
     */
    String BD_PROVINCES = IP_HOST + "/api/app/bd/bd_provinces"; //省区加载

    /**
     * Under /api/exten, like QUERY_ONLINE_STATUS.
     */
    String ALIYUN_CODE = IP_HOST + "/api/exten/aliyun"; //微视频获取阿里云临时token

    /**
     * Differs from BD_DRUG_MATERIALS both in version and in the last segment, which drops the bd_
     * prefix, so the two are not interchangeable.
     */
    String BD_DRUG_MATERIALS_V2 = IP_HOST + "/api/v2/bd/drug_materials";

    /**
     * /api/app counterpart of BD_DRUG_MATERIALS_V2.
     */
    String BD_DRUG_MATERIALS = IP_HOST + "/api/app/bd/bd_drug_materials";

    /**
     * Adds the materials step under the bd_prescript parent.
     */
    String ADD_MATERIALS = IP_HOST + "/api/app/bd/bd_prescript/materials"; //添加处方药材

    /**
     * Ends in /load; the patient constants below share /api/app/user/patient.
     */
    String CONTACT_LIST = IP_HOST + "/api/app/user/patient/load"; //用户列表

    /**
     * patient action.
     */
    String MY_PATIENT = IP_HOST + "/api/app/user/patient/lately"; //我的患者

    /**
     * patient action.
     */
    String ADDRBOOK = IP_HOST + "/api/app/user/patient/addrbook";

    /**
     * Same last segment as CHFDRUG_SECURITY, but one level deeper under patient.
     */
    String PATIENT_CHFDRUG_SECURITY = IP_HOST + "/api/app/user/patient/chfdrug_security"; //手势密码验证

    /**
     * patient action.
     */
    String PATIENT_BLACK = IP_HOST + "/api/app/user/patient/black"; //加入/移出黑名单

    /**
     * patient action.
     */
    String MGE_GRAPHIC = IP_HOST + "/api/app/user/patient/mgegraphic";//医生发布免费图文问诊

    /**
     * Directly under /api/app/user, unlike PATIENT_CHFDRUG_SECURITY.
     */
    String CHFDRUG_SECURITY = IP_HOST + "/api/app/user/chfdrug_security"; //设置密码

    /**
     * patient action.
     */
    String WAITING_FOR_FOLLOW_UP_LIST = IP_HOST + "/api/app/user/patient/follow"; //待随诊列表

    /**
     * Same resolved address as ORDER_DETAILS.
     */
    String LOAD_PATIENT_PRESCRIBE_LIST = IP_HOST + "/api/v2/bus/prescribe/load"; //患者开方记录

    /**
     * patient action.
     */
    String SETTING_FOLLOWUP_MARKER = IP_HOST + "/api/app/user/patient/fluptime"; //设置随诊提醒

    /**
     * patient action.
     */
    String PATIENT_COUNT = IP_HOST + "/api/app/user/patient/count"; //用户计数

    /**
     * patient action.
     */
    String EDIT_PATIENT_REMARK = IP_HOST + "/api/app/user/patient/remark"; //修改患者备注名

    /**
     * Under /api/app/user.
     */
    String BASICEDITOR = IP_HOST + "/api/app/user/basiceditor";

    /**
     * Under /api/app/user; VIDEO_VISIT_FEE appends _fee to the same name.
     */
    String VIDEO_VISIT = IP_HOST + "/api/app/user/video_visit";//视频问诊

    /**
     * Fee variant of VIDEO_VISIT.
     */
    String VIDEO_VISIT_FEE = IP_HOST + "/api/app/user/video_visit_fee"; //设置医生微视频问诊费用

    /**
     * GRAPHIC_CONSULTATION_FEE appends fee to this segment.
     */
    String GRAPHIC_CONSULTATION = IP_HOST + "/api/app/user/graphicconsultation"; //设置医生设置图文问诊

    /**
     * Joined to LOCAL_HOST, unlike the consultation constants around it.
     */
    String GOODS_COMMENT_QUERY = LOCAL_HOST + "/product-comment/query"; //获取评论列表

    /**
     * Fee variant of GRAPHIC_CONSULTATION.
     */
    String GRAPHIC_CONSULTATION_FEE = IP_HOST + "/api/app/user/graphicconsultationfee"; //设置医生图文问诊费用

    /**
     * Joins the appointment group on LOCAL_HOST.
     */
    String ADD_VIDEO_APPOINTMENT = LOCAL_HOST + "/appointment/addVideoAppointment";

    /**
     * Bare goods-comment path with no action segment.
     */
    String GOODS_COMMENT_DETAIL = LOCAL_HOST + "/goods-comment";

    /**
     * Shares the patient parent with CONSULT_CLOSE.
     */
    String CONSULT_AVAILABLE = IP_HOST + "/api/app/user/patient/consult_available";

    /**
     * patient action.
     */
    String CONSULT_CLOSE = IP_HOST + "/api/app/user/patient/consult_close";

    //计算价格
    String CALCULATE = IP_HOST + "/api/v2/bus/prescribe/newcalculate";
    /**
     * Under /api/app, while CALCULATE just above uses /api/v2.
     */
    String PRESCRIBE_CANCEL = IP_HOST + "/api/app/bus/prescribe/cancel";//处方取消
    /**
     * Under /api/v2/bus/prescribe.
     */
    String TEMPORARY = IP_HOST + "/api/v2/bus/prescribe/Temporary";

    /**
     * Under /api/app/bus/prescribe.
     */
    String PRESCRIBE_WAITING = IP_HOST + "/api/app/bus/prescribe/waiting";
    /*微信支付*/
    String WX_PAY = IP_HOST + "/api/basic/payment/wxpay";

    /*视频连通*/
    String QUERY_ONLINE_STATUS = IP_HOST + "/api/exten/tographic/query_online_status";
    /**
     * Under /api/v2/bus/prescribe.
     */
    String ONLINE = IP_HOST + "/api/v2/bus/prescribe/Online";
    /**
     * Under /api/app/bus/prescribe.
     */
    String PRESCRIBE_UNPAID = IP_HOST + "/api/app/bus/prescribe/unpaid";
    //开方失败
    String UNEFFECTIVE = IP_HOST + "/api/v2/bus/prescribe/uneffective";
    /**
     * Under /api/basic/appointment on IP_HOST, not the LOCAL_HOST appointment group.
     */
    String SEND_MESSAGE = IP_HOST + "/api/basic/appointment/send_message";
    /*订单退款*/
    String ORDER_REFUND = IP_HOST + "/api/app/bus/prescribe/refund";
    /**
     * Under /api/app/bus/prescribe.
     */
    String ORDER_REMIND_PAYMENT = IP_HOST + "/api/app/bus/prescribe/remindpay";
    /*修改处方*/
    String PRESCRIBE_EDITOR = IP_HOST + "/api/v2/bus/prescribe/editor";

    //购物车添加
    String PRODUCT_CART_ADD = LOCAL_HOST + "/product-cart/add";

    //添加地址
    String PRODUCT_ADDRESS_ADD = LOCAL_HOST + "/address/add";
    //地址列表
    String PRODUCT_ADDRESS_LIST = LOCAL_HOST + "/address/user";
    //删除地址
    String PRODUCT_ADDRESS_REMOVE = LOCAL_HOST + "/address/remove";
    //修改地址
    String PRODUCT_ADDRESS_UPDATE = LOCAL_HOST + "/address/update";

    /**
     * product action.
     */
    String PRODUCT_ADD_COMMENT = LOCAL_HOST + "/product/addComments";

    /**
     * order action.
     */
    String PROVINCE_COST_BY_CODE = LOCAL_HOST + "/order/provinceCostByCode";//配送费加载
    //首页 banner
    String PRODUCT_BANNER_QUERY = LOCAL_HOST + "/banner/query";

    //商品分类树
    String PRODUCT_CATEGORY_TREE = LOCAL_HOST + "/category/tree";

    //商品分类查询
    String PRODUCT_CATEGORY_QUERY = LOCAL_HOST + "/category/query";

    //商品列表
    String PRODUCT_PAGE_QUERY = LOCAL_HOST + "/product/pageQuery";

    //商品详情
    String PRODUCT_DETAIL = LOCAL_HOST + "/product";

    //设置自己的商品
    String PRODUCT_CHANGE_USER_PRODUCT_STATUS = LOCAL_HOST + "/product/user/changeUserProductStatus";

    /**
     * product action.
     */
    String PRODUCT_QUERY = LOCAL_HOST + "/product/query";

    /**
     * Shares product/user with PRODUCT_CHANGE_USER_PRODUCT_STATUS.
     */
    String PRODUCT_USER_PRODUCT_STATUS = LOCAL_HOST + "/product/user/productStatus";

    /**
     * product action.
     */
    String SHARE_PRODUCT = LOCAL_HOST + "/product/shareProduct";

    //购物车查询
    String PRODUCT_CART_QUERY = LOCAL_HOST + "/product-cart/query";

    //购物车删除
    String PRODUCT_CART_REMOVE = LOCAL_HOST + "/product-cart/remove";

    //购物车商品数量改变
    String PRODUCT_CART_CHANGENUM = LOCAL_HOST + "/product-cart/changeNum";

    //购物车清空
    String PRODUCT_CART_CLEAR = LOCAL_HOST + "/product-cart/clear";

    /**
     * The shortest LOCAL_HOST path, a single segment.
     */
    String PRODUCT_CONFIG = LOCAL_HOST + "/config";


    //订单查询
    String PRODUCT_ORDER_QUERY = LOCAL_HOST + "/order/query";

    //订单分页查询
    String PRODUCT_ORDER_PAGEQUERY = LOCAL_HOST + "/order/pageQuery";


    //订单详情
    String PRODUCT_ORDER_DETAIL = LOCAL_HOST + "/order";


    //订单添加
    String PRODUCT_ORDER_ADD = LOCAL_HOST + "/order/add";


    //微信统一下单
    String PRODUCT_WX_PREPAY = LOCAL_HOST + "/wx/prepay";


    //取消订单
    String PRODUCT_ORDER_CANCEL = LOCAL_HOST + "/order/cancel";


    //用户确认收货
    String PRODUCT_ORDER_CONFIRM = LOCAL_HOST + "/order/confirm";


    //删除订单
    String PRODUCT_ORDER_REMOVE = LOCAL_HOST + "/order/remove";

    //售后查询
    String AFTERSALE_QUERY = LOCAL_HOST + "/after-sale-order";

    //售后撤销
    String AFTERSALE_CANCEL = LOCAL_HOST + "/after-sale-order/cancel";


    //售后申请
    String AFTERSALE = LOCAL_HOST + "/after-sale-order/afterSale";

    //用户个人信息
    String PRODUCT_USER_QUERY = LOCAL_HOST + "/product/user/query";

    //问题列表
    String QUESTION_QUERY = LOCAL_HOST + "/question/query";


    /**
     * Sibling of QUESTION_QUERY with a hyphenated parent.
     */
    String QUESTION_CATEGORY_QUERY = LOCAL_HOST + "/question-category/query";

    //创建预诊单
    String INQUIRY_ADD = LOCAL_HOST + "/inquiry/add";

    //查询预诊单（根据病例id）
    String INQUIRY_BY_ID = LOCAL_HOST + "/inquiry";

    //查询预诊单（根据用户id）
    String INQUIRY_USER_QUERY = LOCAL_HOST + "/inquiry/user/query";
    //预诊答案类别(问题分类)
    String INQUIRY_QUESTION_CATEGORY = LOCAL_HOST + "/inquiry-question-category";
    //预诊删除
    String INQUIRY_REMOVE = LOCAL_HOST + "/inquiry/remove";
    //预诊查询
    String INQUIRY_DOCTOR_QUERY = LOCAL_HOST + "/inquiry/doctor/query";
    //预诊模板查询
    String INQUIRY_MANAGE = LOCAL_HOST + "/inquiry/doctor/template/query";


    /**
     * Starts the medical-record group; the single-record fetch uses get, not query.
     */
    String MEDICAL_RECORD_ADD = LOCAL_HOST + "/medical-record/add";

    /**
     * Ends in get, while MEDICAL_RECORD_QUERY_LIST ends in query.
     */
    String MEDICAL_RECORD_QUERY = LOCAL_HOST + "/medical-record/get";

    /**
     * medical-record action.
     */
    String MEDICAL_RECORD_QUERY_LIST = LOCAL_HOST + "/medical-record/query";

    /**
     * medical-record action.
     */
    String MEDICAL_RECORD_UPDATE = LOCAL_HOST + "/medical-record/update";

    /**
     * medical-record action.
     */
    String MEDICAL_RECORD_BATCHREMOVE = LOCAL_HOST + "/medical-record/batchRemove";

    /**
     * Starts the medical-record-menu group with queryTree.
     */
    String MEDICAL_RECORD_MENU = LOCAL_HOST + "/medical-record-menu/queryTree";

    /**
     * medical-record-menu action.
     */
    String MEDICAL_RECORD_MENU_ADD = LOCAL_HOST + "/medical-record-menu/add";

    /**
     * medical-record-menu action.
     */
    String MEDICAL_RECORD_MENU_UPDATE = LOCAL_HOST + "/medical-record-menu/update";

    /**
     * medical-record-menu action.
     */
    String MEDICAL_RECORD_MENU_BATCHREMOVE = LOCAL_HOST + "/medical-record-menu/batchRemove";

    /**
     * inquiry action.
     */
    String INQUIRY_UPDATE = LOCAL_HOST + "/inquiry/update";


    /**
     * Same resolved address as LABEL_QUERY.
     */
    String PRODUCT_LABEL_QUERY = LOCAL_HOST + "/label/query";


    /**
     * Under LOCAL_HOST.
     */
    String PRODUCT_CLASSIFICATION_QUERY = LOCAL_HOST + "/classification/query";

    /**
     * Under LOCAL_HOST.
     */
    String PRODUCT_IMAGE_QUERY = LOCAL_HOST + "/image/query";

    //标签查询
    String LABEL_QUERY = LOCAL_HOST + "/label/query";

    /**
     * label action.
     */
    String LABEL_UPDATEOBJECTLABELS = LOCAL_HOST + "/label/updateObjectLabels";

    /**
     * label action.
     */
    String LABEL_ADD = LOCAL_HOST + "/label/add";

    /**
     * Starts the /case group on LOCAL_HOST.
     */
    String CASE_BATCH_REMOVE = LOCAL_HOST + "/case/batchRemove";

    /**
     * case action.
     */
    String CASE_UPDATE = LOCAL_HOST + "/case/update";

    /**
     * case action.
     */
    String CASE_ADD = LOCAL_HOST + "/case/add";

    /**
     * case action.
     */
    String CASE_QUERY_LIST = LOCAL_HOST + "/case/query";

    /**
     * Shares after-sale-order with AFTERSALE_CANCEL and AFTERSALE.
     */
    String AFTERSALE_PAGEQUERY = LOCAL_HOST + "/after-sale-order/pageQuery";

    /**
     * after-sale-order action.
     */
    String AFTERSALE_SHIP = LOCAL_HOST + "/after-sale-order/ship";

    /**
     * Joins the /case group.
     */
    String QUERY_SEE_A_DOCTOR = LOCAL_HOST + "/case/querySeeADoctor"; //查看坐诊医生列表

}
