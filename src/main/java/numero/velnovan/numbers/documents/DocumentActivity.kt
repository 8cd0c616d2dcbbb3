/*
 * Gathers the answers and document images that the required-documents step asks for, then submits
 * them. onCreate reads the launch extras according to Come_From, hides the main container behind a
 * loading indicator and starts a CountryProfileRequest whose results go to a DocumentFlowCallback.
 * bindRequiredDocs sorts the loaded rules into personal and business lists, and the tab bar
 * rebinds both RecyclerViews between them. Camera, picker, gallery, scanner and country-chooser
 * results are written into the rule at currentRulePosition. The submit button validates the
 * adapters, and submitDocuments turns every rule's answer into a NumberDocumentTask.
 */
package numero.velnovan.numbers.documents

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import address.AddressFields

import com.zensavan.common.utils.Constants
import com.wang.avi.AVLoadingIndicatorView

import app.task.dispatch.DocumentFlowCallback
import app.task.dispatch.NotesAdapter
import app.task.dispatch.PhotoSourceSheet
import app.task.dispatch.SettingsRedirectDialogListener
import app.task.dispatch.SettingsRedirectListener

import app.documents.ui.CountryProfileTask
import app.ui3.ConfirmListener

import app.documents.ui.DocumentRulesAdapter

import numero.api.CountryProfileRequest
import numero.api.NumberDocumentTask
import numero.api.v2.social.NumberLocalPrice
import numero.base.TabsBar
import numero.bean.Area
import numero.bean.DocsRule
import numero.bean.RequiredDocs
import numero.bean.SubscriptionPriceAnnually
import numero.bean.SubscriptionPriceMonthly
import numero.bean.numbers.PhoneNumbersCategory
import numero.bean.numbers.PhoneNumbersCountry
import numero.assistant.callbacks.ActivityResultDispatcher
import numero.velnovan.BaseSIMActivity
import numero.velnovan.numbers.documents.questions.Answer

import permissions.PermissionRequester

import org.linphone.PermissionNeverShowAgainDialogFragment
import org.linphone.R
import org.linphone.mediastream.Log
import org.linphone.toolbars.TopActionBarFragment

import java.io.File

/**
 * The same instance is the click listener for the policy checkbox and the submit button, so
 * onClick tells them apart by comparing the view it receives.
 */
class DocumentActivity : BaseSIMActivity(), View.OnClickListener {

    lateinit var toolbar: TopActionBarFragment
    lateinit var tabsBar: TabsBar

    /**
     * These are set only in the else branch of onCreate, so they stay null when Come_From is
     * From_Travel, BundleDetails or LocalEsim.
     */
    @JvmField var country: PhoneNumbersCountry? = null
    @JvmField var areaCode: String? = null
    @JvmField var areaGroup: String? = null
    @JvmField var paypalEnabled: String? = null
    @JvmField var additionalData: String? = null
    @JvmField var marketingOfferId: String? = null
    @JvmField var localCurrency: String? = null

    /**
     * They start as empty strings, but the number-purchase path overwrites them with
     * getStringExtra, which gives null when the extra is missing.
     */
    @JvmField var credit: String? = ""
    @JvmField var promo: String? = ""

    @JvmField var monthlyPrice: SubscriptionPriceMonthly? = null
    @JvmField var annualPrice: SubscriptionPriceAnnually? = null

    /**
     * Read from the extra spelled "palce_from", so a sender has to use that exact key.
     */
    @JvmField var placeFrom: String? = null

    /**
     * Must be assigned before bindRequiredDocs runs, because reading it earlier throws
     * UninitializedPropertyAccessException; nothing in this class assigns it.
     */
    lateinit var requiredDocs: RequiredDocs

    /**
     * A null adapter means that list has no adapter on the current tab; onClick chooses its
     * validation branch from which of the two are null.
     */
    @JvmField var questionsAdapter: DocumentRulesAdapter? = null
    @JvmField var fieldsAdapter: DocumentRulesAdapter? = null
    @JvmField var resultHandler: app.task.dispatch.PhotoSourceSheet? = null
    /**
     * bindRequiredDocs fills these by appending. A rule whose isBusiness is "2" goes into both the
     * personal and the business list of its kind, so both tabs hold the very same DocsRule object
     * and its answer.
     */
    @JvmField val personalQuestions = arrayListOf<DocsRule>()
    @JvmField val businessQuestions = arrayListOf<DocsRule>()
    @JvmField val personalFields = arrayListOf<DocsRule>()
    @JvmField val businessFields = arrayListOf<DocsRule>()
    /**
     * Index into the current adapter's rules that the next picker, camera, scanner or country
     * result is written to. onImagePicked and onActivityResult read it but this class never
     * changes it, so it has to point at the right rule before such a flow starts.
     */
    @JvmField var currentRulePosition = 0

    /**
     * Assigned in onCreate because registerForActivityResult must be called before the activity is
     * started; launchMediaPicker may launch it later.
     */
    lateinit var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    lateinit var questionsList: RecyclerView
    lateinit var fieldsList: RecyclerView

    lateinit var notesList: RecyclerView
    lateinit var fieldsTitle: TextView
    lateinit var notesTitle: TextView
    lateinit var appBar: LinearLayout

    lateinit var tabsContainer: FrameLayout
    lateinit var separator: View

    lateinit var submitButton: Button
    lateinit var policyCheckBox: CheckBox
    lateinit var loadingIndicator: com.wang.avi.AVLoadingIndicatorView

    lateinit var mainContainer: LinearLayout

    /**
     * Kept so onDestroy can stop the profile load and cancel the submission task.
     */
    @JvmField var loadRequest: CountryProfileRequest? = null
    @JvmField var submitRequest: NumberDocumentTask? = null
    /**
     * Created anew on each submitDocuments call, so accessing it before the first submit throws.
     */
    lateinit var progressDialog: ProgressDialog

    /** The file the camera app writes the photo into, until its result arrives. */
    @JvmField var cameraFile: File? = null

    /**
     * The order matters. The picker is registered first, and the views are bound before the extras
     * branch sets the toolbar title. The profile request starts last so that it sees the ids just
     * read. The main container is hidden here, and this method never makes it visible again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document)

        // The picked Uri, or null when the user backs out, goes to an ActivityResultDispatcher
        // built with this activity and 13; the unchecked cast gives it the callback type the
        // contract expects.
        @Suppress("UNCHECKED_CAST")
        pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(),
            ActivityResultDispatcher(this,13) as androidx.activity.result.ActivityResultCallback<Uri?>)
        toolbar = supportFragmentManager.findFragmentById(R.id.fragment) as TopActionBarFragment
        toolbar.setTitle(getString(R.string.identity_registration))

        // The toolbar's back arrow goes to a DocumentFlowCallback built with this activity and 3,
        // not straight to onBackPressed.
        toolbar.setOnBackClickListener(DocumentFlowCallback(this,3))

        // The !! turns a view id missing from activity_document into an immediate
        // NullPointerException here rather than a later failure.
        tabsContainer = findViewById<FrameLayout>(R.id.tabs)!!
        separator = findViewById<View>(R.id.document_seperator)!!

        questionsList = findViewById<RecyclerView>(R.id.questions)!!
        questionsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<TextView>(R.id.textView80)

        fieldsTitle = findViewById<TextView>(R.id.docs_fields_title)!!
        fieldsList = findViewById<RecyclerView>(R.id.docs_fields)!!

        notesTitle = findViewById<TextView>(R.id.docs_note_title)!!
        notesList = findViewById<RecyclerView>(R.id.docs_notes)!!
        appBar = findViewById<LinearLayout>(R.id.appbar_1)!!
        // The notes section starts hidden; bindRequiredDocs shows it only when the loaded profile
        // has notes.
        notesTitle.visibility = View.GONE
        notesList.visibility = View.GONE
        appBar.visibility = View.GONE

        submitButton = findViewById<Button>(R.id.submit_continue)!!
        policyCheckBox = findViewById<CheckBox>(R.id.document_policy)!!

        submitButton.setOnClickListener(this)
        policyCheckBox.setOnClickListener(this)

        loadingIndicator = findViewById<com.wang.avi.AVLoadingIndicatorView>(R.id.avi)!!
        mainContainer = findViewById<LinearLayout>(R.id.main_container)!!

        tabsBar = supportFragmentManager.findFragmentById(R.id.tabBar) as TabsBar
        tabsBar.setTexts(R.string.personal_use, R.string.business_use)
        // onConfirm binds the business rules and onDismiss the personal ones. Each switch builds
        // fresh adapters over the chosen lists, so answers stored on those DocsRule objects are
        // not discarded by the switch.
        tabsBar.listener = object : ConfirmListener {
            override fun onConfirm() {
                setupQuestionsList(true)
                setupFieldsList(true)
            }

            override fun onDismiss() {
                setupQuestionsList(false)
                setupFieldsList(false)
            }
        }

        // Each optional extra is read only when present, so the field otherwise keeps its default.
        if (intent.hasExtra("Come_From")){
            comeFrom = intent.getStringExtra("Come_From")
        }

        if (intent.hasExtra("GoToSecondTab")){
             goToSecondTab = intent.getBooleanExtra("GoToSecondTab",false)
        }

        if (intent.hasExtra("ARG_IsWhatsAppNumber")){
            isWhatsAppNumber = intent.getBooleanExtra("ARG_IsWhatsAppNumber",false)
        }

        // Only a non-empty Come_From other than "null", localPlan or the country-list constant
        // takes this branch; those three are compared ignoring case. Inside it the names are
        // matched case-sensitively: "From_Travel" clears areaId and sets fromTo to travel, while
        // "from_travel" matches nothing and reads no ids at all.
        if (!comeFrom.equals("null", ignoreCase = true) && !comeFrom.isNullOrEmpty() && !comeFrom.equals("localPlan", ignoreCase = true) && !comeFrom.equals(Constants.Come_From_Country_list, ignoreCase = true)) {
            if (comeFrom.equals("From_Travel")) {
                areaId = null
                // fromTo travel later makes onBackPressed do a plain back.
                fromTo = "travel"
                countryId = intent.getStringExtra("country_id")
                toolbar.setTitle(R.string.travel_title)
            } else if (comeFrom.equals("BundleDetails")) {
                bundleId = intent.getStringExtra("Bundle_id")
                areaId = intent.getStringExtra("areaId")
                countryId = intent.getStringExtra("country_id")
                // fromTo BundleDetails later makes onBackPressed finish with NO_RESULT_CODE.
                fromTo = "BundleDetails"
                toolbar.setTitle(getString(R.string.upload_docc))
            }
            else if (comeFrom.equals("LocalEsim")) {
                areaId = intent.getStringExtra("areaId")
                countryId = intent.getStringExtra("country_id")
                fromTo = "LocalEsim"
                toolbar.setTitle(getString(R.string.identity_registration))
                Log.d("areaId =>$areaId")
                Log.d("country_id =>$countryId")
            }
        }
        else {
            // This is the number-purchase path, taken when Come_From is missing, empty, "null",
            // localPlan or the country-list constant.
            didNumber = intent.getStringExtra("DIDNumber")
            hiddenDidNumber = intent.getStringExtra("hiddenDIDNumber")
            intent.getStringExtra("areaName")
            smsEnabled = intent.getStringExtra("sms_enabled")
            voiceEnabled = intent.getStringExtra("voice_enabled")
            freeMinutes = intent.getStringExtra("free_minutes")
            productId = intent.getStringExtra("product_id")
            productIdYearly = intent.getStringExtra("product_id_yearly")
            if (intent.hasExtra("country")) {
                // hasExtra only proves the key is present; a null value under it makes the !!
                // throw and onCreate fail.
                val selectedCountry = intent.getParcelableExtra<PhoneNumbersCountry>("country")!!
                country = selectedCountry
                countryId = selectedCountry.id
                countryName = selectedCountry.name
                countryPrefix = selectedCountry.phoneCode
                countryFlag = selectedCountry.countryFlag
            }
            intent.getStringExtra("fromLayout")
            fromTo = intent.getStringExtra("fromTo")
            whatsappValue = intent.getStringExtra("whatsapp")
            persmsValue = intent.getStringExtra("persms")
            views = intent.getStringExtra("views")
            credit = intent.getStringExtra("credit")
            promo = intent.getStringExtra("promo")
            originalPrice = intent.getStringExtra("one_original_price")
            coins = intent.getStringExtra("coins")
            supplier = intent.getStringExtra("supplier")
            paypalEnabled = intent.getStringExtra("is_paypal_enabled")
            additionalData = intent.getStringExtra("aditional_data")
            socialNumber = intent.getBooleanExtra("Social_number", false)
            coinsPerNumber = intent.getStringExtra("coins_per_number")
            numberLines = intent.getStringExtra("numberLines")
            marketingOfferId = intent.getStringExtra("marketing_offer_id")
            localCurrency = intent.getStringExtra("localCurrency")
            localPrice = intent.getParcelableExtra("numberLocalPrice")
            // A parcel that fails to unmarshal is logged and the field stays null instead of
            // aborting onCreate.
            try {
                paymentMethods = intent.getParcelableExtra("paymentMethods")
            }catch (e: Exception){e.printStackTrace()}
            placeFrom = intent.getStringExtra("palce_from")
            try {
                // Here the failure is swallowed without any logging.
                annualPrice = intent.getParcelableExtra<SubscriptionPriceAnnually>("subscribtions")
            }catch (e: Exception){}
            try {
                monthlyPrice = intent.getParcelableExtra<SubscriptionPriceMonthly>("subscribtionsMonthly")
            }catch (e: Exception){e.printStackTrace()}
            try{
                tollFreePricesList = intent.getParcelableArrayListExtra("tollFreePricesList")
            }catch (e: Exception){e.printStackTrace()}

            if (intent.hasExtra("area")) {
                // A null area parcel is replaced by a default Area, so the area fields then come
                // from its defaults.
                val area = intent.getParcelableExtra<Area>("area") ?: Area()
                this.area = area
                areaName = area.code
                areaDetail = area.name
                areaId = area.id
                // areaCode and areaGroup take setupFee and price as they stand. areaFlag below
                // becomes "1" when the area requires documents and "0" otherwise.
                areaCode = area.setupFee
                areaGroup = area.price
                areaFlag = if (area.requiresDocuments)
                    "1"
                else
                    "0"
            }

            number = intent.getParcelableExtra("number")

            if (intent.hasExtra("category")) {
                category = intent.getParcelableExtra("category")
            }

            if (intent.hasExtra("dalreMex")) {
                dalreMex = intent.getParcelableArrayListExtra("dalreMex")
            }

            toolbar.setTitle(R.string.required_documents_title)
        }

        loadingIndicator.visibility = View.VISIBLE
        mainContainer.visibility = View.GONE

        // A missing category makes the !! throw. The exception is caught, so categoryId becomes an
        // empty string for the request.
        val categoryId = try {
            category!!.id
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val countryIdValue = countryId
        val areaIdValue = areaId

        // Every entry path sends productType local_esim. countryId and areaId are the values just
        // read, so on the travel path areaId is null.
        val request = CountryProfileRequest(this)
        request.result = null
        request.countryId = countryIdValue
        request.areaId = areaIdValue
        request.categoryId = categoryId
        request.productType = "local_esim"
        request.executor.execute(CountryProfileTask(request))
        // loadRequest keeps the request so that onDestroy can shut its executor down.
        loadRequest = request
        // Results of the profile load are routed through a DocumentFlowCallback built with this
        // activity and 0.
        request.callback = DocumentFlowCallback(this,0)
    }

    /**
     * shutdownNow interrupts a running profile task and drops any queued ones; both stops happen
     * before super.onDestroy.
     */
    override fun onDestroy() {
        submitRequest?.cancel()
        loadRequest?.executor?.shutdownNow()
        super.onDestroy()
    }

    /**
     * Splits the loaded rules by isBusiness: "0" goes to personal, "1" to business, "2" to both,
     * and any other value, null included, to neither. For example, docsRules flagged "0", "2", "1"
     * give personalQuestions [r0, r2] and businessQuestions [r2, r1]. The tab bar appears only
     * when both sides have a question or a field. If the personal side has any, the personal lists
     * are bound; otherwise the business lists are. requiredDocs must be set first.
     */
    fun bindRequiredDocs() {
        val rules = requiredDocs.docsRules
        val businessRules = businessQuestions
        val personalRules = personalQuestions

        if (rules != null && rules.isNotEmpty()) {
            // The separator depends only on the question rules, not on the file rules.
            separator.visibility = View.VISIBLE
            for (i in rules.indices) {
                val rule = rules[i] as DocsRule
                if (rule.isBusiness == "0" || rule.isBusiness == "2") {
                    personalRules.add(rule)
                }
                if (rule.isBusiness=="1" || rule.isBusiness=="2") {
                    businessRules.add(rule)
                }
            }
        } else {
            separator.visibility = View.GONE
        }

        val fields = requiredDocs.fileRules
        val fieldsBusiness = businessFields
        val fieldsPersonal = personalFields

        if (fields!= null && fields.isNotEmpty()) {
            for (i in fields.indices) {
                val rule = fields[i] as DocsRule
                if (rule.isBusiness == "0" || rule.isBusiness == "2") {
                    fieldsPersonal.add(rule)
                }
                if (rule.isBusiness=="1" || rule.isBusiness=="2") {
                    fieldsBusiness.add(rule)
                }
            }
        } 

        // hasFields is true when the personal side has any rule, and hasPersonal when the business
        // side has any.
        val hasFields = fieldsPersonal.isNotEmpty() || personalQuestions.isNotEmpty()

        val hasPersonal = fieldsBusiness.isNotEmpty() || businessRules.isNotEmpty()

        if (hasFields && hasPersonal) {
            tabsContainer.visibility = View.VISIBLE
        } else {
            tabsContainer.visibility = View.GONE
        }

        if (hasFields) {
            // The first tab is marked, and the personal lists are then bound directly rather than
            // left to the tab listener.
            tabsBar.onClick(tabsBar.firstTab)
            setupQuestionsList(false)
            setupFieldsList(false)
        } else {
            setupQuestionsList(true)
            setupFieldsList(true)
        }

        val notes = requiredDocs.notes
        if (notes!= null && notes.isNotEmpty()) {
            notesTitle.visibility = View.VISIBLE
            notesList.visibility = View.VISIBLE
            appBar.visibility = View.VISIBLE
            // A fresh NotesAdapter is built on each call; only a non-empty notes list makes the
            // section and the app bar visible.
            val notesAdapter = NotesAdapter()
            notesAdapter.notes = notes
            notesList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            notesList.adapter = notesAdapter
        } else {
            appBar.visibility = View.GONE
            notesTitle.visibility = View.GONE
            notesList.visibility = View.GONE
        }
    }

    /**
     * An empty list sets questionsAdapter to null and clears the RecyclerView, which makes onClick
     * skip question validation. For example, a business tab with only file rules leaves just the
     * fields adapter.
     */
    fun setupQuestionsList(isBusiness: Boolean) {
        val adapterRows = if (isBusiness) businessQuestions else personalQuestions
        if (adapterRows.isNotEmpty()) {
            questionsAdapter = DocumentRulesAdapter(this, adapterRows)
            questionsAdapter!!.docActivity = this
            questionsAdapter!!.pendingActivity = this
            questionsList.itemAnimator = DefaultItemAnimator()
            questionsList.adapter = questionsAdapter
        } else {
            questionsAdapter = null
            questionsList.adapter = null
        }
    }

    /**
     * An adapter is always created here, even over an empty list, so after the first call
     * fieldsAdapter is never null. Only the visibility of the title and the list follows
     * emptiness.
     */
    fun setupFieldsList(isBusiness: Boolean) {
        val adapterRows = if (isBusiness) {
            businessFields
        } else {
            personalFields
        }
        fieldsAdapter = DocumentRulesAdapter(this, adapterRows)
        fieldsAdapter!!.docActivity = this
        fieldsAdapter!!.pendingActivity = this
        // The layout manager is replaced on every tab switch, while the questions list keeps the
        // one set in onCreate.
        fieldsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        fieldsList.itemAnimator = DefaultItemAnimator()
        fieldsList.adapter = fieldsAdapter
        if (adapterRows.isNotEmpty()) {
            fieldsTitle.visibility = View.VISIBLE
            fieldsList.visibility = View.VISIBLE
        } else {
            fieldsTitle.visibility = View.GONE
            fieldsList.visibility = View.GONE
        }
    }

    /**
     * cameraFile is cleared first and set only once the output file and its content Uri exist, so
     * a failed start leaves it null and onActivityResult ignores the camera result. createTempFile
     * and getUriForFile sit outside the try, so an I/O failure or an undeclared provider authority
     * propagates to the caller.
     */
    fun launchCamera(){
        cameraFile = null
        val context: Context = this
        // The photo is written to a temp file in the cache and shared with the camera app through the file provider
        val cacheFolder = File(context.cacheDir, "EasyImage")
        // mkdirs runs only when the folder is missing, and its result is not checked.
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }
        // The timestamp prefix varies per call, and createTempFile adds its own random part to the
        // name as well.
        val photoFile = File.createTempFile("ei_" + System.currentTimeMillis(), ".jpg", cacheFolder)
        val applicationContext = context.applicationContext
        // The authority is the package name plus a fixed suffix. It has to match a FileProvider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        val outputUri = FileProvider.getUriForFile(context,
            applicationContext.packageName + ".easyphotopicker.fileprovider", photoFile)
        cameraFile = photoFile
        var cameraActivity: ComponentName? = null
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        try {
            intent.putExtra("output", outputUri)
            // Each matching camera app gets read and write access to the output URI before the
            // intent is sent.
            val cameraApps = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (info in cameraApps) {
                grantUriPermission(info.activityInfo.packageName, outputUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val resolved = intent.resolveActivity(context.packageManager)
        if (resolved != null) {
            // Starting under CAMERA_REQUEST_CODE routes the result to onActivityResult, which then
            // reads cameraFile.
            startActivityForResult(intent, CAMERA_REQUEST_CODE)
            cameraActivity = resolved
        }
        // With no camera app, nothing is started and cameraFile is cleared again so no stale file
        // is used.
        if (cameraActivity == null) {
            android.util.Log.e("EasyImage", "No app capable of handling camera intent")
            cameraFile = null
        }
    }

    fun launchMediaPicker(){
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            // Only images are offered.
            pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_REQUEST_CODE)
        }
    }

    /**
     * A photo taken or picked becomes the answer of the field rule at currentRulePosition: it is
     * copied into the cache, from where the submit reads it. A null uri (nothing picked) changes
     * nothing.
     */
    fun onImagePicked(uri: Uri?) {
        if (uri == null || fieldsAdapter == null) return
        // A file Uri, as the camera path produces, is used in place. Any other scheme is streamed
        // into a new doc_<millis>.jpg in cacheDir, and a null stream from openInputStream makes
        // the !! throw.
        val file = if (uri.scheme == "file") File(uri.path!!) else {
            val copy = File(cacheDir, "doc_" + System.currentTimeMillis() + ".jpg")
            contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
            copy
        }
        // currentRulePosition must be a valid index into the fields adapter's rules, or this
        // throws IndexOutOfBoundsException.
        val currentRule = fieldsAdapter!!.rules[currentRulePosition]
        // A new Answer replaces whatever the rule held, so picking twice keeps only the last
        // image.
        val answer = Answer()
        currentRule.answer = answer
        answer.imageAnswer = Uri.fromFile(file)
        answer.ruleId = currentRule.docsRuleId
        fieldsAdapter!!.notifyDataSetChanged()
    }

    /**
     * Each request code is checked on its own, inside one try whose catch only prints the stack
     * trace. A failure in one branch therefore skips the later branches and never reaches the
     * caller.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A country pick rewrites only the country part of the current question's address
            // answer. The old answer text, or an empty string when there is none, is parsed by
            // AddressFields, its country is replaced, and the result is formatted back.
            if (requestCode == COUNTRY_PICK_REQUEST_CODE && resultCode == RESULT_OK) {
                data?.let {
                    if (it.hasExtra("countryName")) {
                        val countryName = it.getStringExtra("countryName")
                        Log.d("rule","countryName -->"+countryName)
                        // This uses questionsAdapter, so a null adapter or an index outside its
                        // rules throws and is swallowed by the outer catch.
                        val currentRule = questionsAdapter!!.rules[currentRulePosition]
                        val answer = currentRule.answer
                        val addressFields = AddressFields(if (answer?.answer == null) "" else answer.answer)
                        addressFields.country = countryName
                        // An existing Answer is updated in place. Without one, a new Answer gets
                        // the rule id and is attached to the rule before its text is set.
                        val updated = answer ?: Answer().also { it.ruleId = currentRule.docsRuleId; currentRule.answer = it }
                        updated.answer = addressFields.format()
                        questionsAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            // A photo from the camera or the gallery fills the current field rule.
            if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK && cameraFile != null) {
                // This guard skips the result whenever launchCamera left cameraFile null because
                // no camera app was found.
                onImagePicked(Uri.fromFile(cameraFile))
            } else if (requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK) {
                // data?.data is null when the result carries no Uri, and onImagePicked then does
                // nothing.
                onImagePicked(data?.data)
            }


            // A RESULT_OK under request code 99 carries the scanned image Uri in the scannedResult
            // extra. Its file path is looked up through MediaStore and stored as a file Uri answer
            // on the current field rule.
            if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
                // The !! on data and extras throws when the result comes back without them, and
                // the outer catch swallows it.
                val imagePath = getRealPathFromUri(this, data!!.extras!!.getParcelable<Uri>("scannedResult"))
                val imageUri = Uri.fromFile(File(imagePath))

                try {
                    Log.d("imageUri","imageUri22 ===> ${imageUri.path}")
                } catch (e: java.lang.Exception) {
                    Log.e("imageUri","imageUri22 ===> ", e)
                    e.printStackTrace()
                }

                val currentRule = fieldsAdapter!!.rules[currentRulePosition]
                val answer = Answer()
                currentRule.answer = answer
                answer.imageAnswer = imageUri

                answer.ruleId = (currentRule.docsRuleId)
                fieldsAdapter!!.notifyDataSetChanged()

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Answers are collected in order: every question rule first, then every field rule, one entry
     * per rule, with null for a rule that has no answer. Every "+" is removed from the number, so
     * "+123" is sent as "123". A missing category is sent as an empty id. The progress dialog is
     * shown first and is not dismissed here. The task reports through a DocumentFlowCallback built
     * with this activity and 2.
     */
    fun submitDocuments() {    
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.wait))
        progressDialog.show()

        val rules = arrayListOf<Answer?>()
        if (questionsAdapter != null) {
            for (i in questionsAdapter!!.rules.indices) {
                rules.add(questionsAdapter!!.rules[i].answer)
            }
        }
        if (fieldsAdapter != null) {
            for (i in fieldsAdapter!!.rules.indices) {
                rules.add(fieldsAdapter!!.rules[i].answer)
            }
        }

        var catId = ""
        try {
            catId = category!!.id
        } catch (e: Exception) {
            e.printStackTrace()
        }

        submitRequest = NumberDocumentTask(
            this,
            areaId,
            countryId,
            didNumber?.replace("+", ""),
            rules,
            bundleId,
            catId
        )
        submitRequest!!.documentResult = DocumentFlowCallback(this,2)
    }

    /**
     * The checkbox toggles whether submit is enabled. On submit, a true from validateRules is
     * treated as a failed check, and submission happens only when every non-null adapter returns
     * false. Both adapters are validated even when the first fails, so each can flag its own
     * rules. With both adapters null, nothing happens.
     */
    override fun onClick(view: View) {
        if (policyCheckBox == view) {
            submitButton.isEnabled = policyCheckBox.isChecked
        } else if (submitButton == view) {
            if (questionsAdapter != null && fieldsAdapter != null) {
                val questionValidation = questionsAdapter!!.validateRules()
                val fieldsValidation = fieldsAdapter!!.validateRules()
                if (!questionValidation && !fieldsValidation) {
                    submitDocuments()
                }
            } else if (questionsAdapter == null && fieldsAdapter != null) {
                val fieldsValidation = fieldsAdapter!!.validateRules()
                if (!fieldsValidation) {
                    submitDocuments()
                }
            } else if (questionsAdapter != null) {
                val validation = questionsAdapter!!.validateRules()
                if (!validation) {
                    submitDocuments()
                }
            }
        }
    }

    /**
     * Code 1222 belongs to the media picker and 13333 to the camera. A grant continues with the
     * launch. A denial shows a dialog leading to the settings only when
     * PermissionRequester.shouldShowRationale returns false, and an empty grantResults also takes
     * that path. Otherwise the denial passes silently.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1222) {
            if (grantResults.isNotEmpty() && grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                launchMediaPicker()
            } else if (!PermissionRequester.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val dialog = PermissionNeverShowAgainDialogFragment.newInstance(
                    getString(R.string.media_perm_title),
                    getString(R.string.media_perm_msg)
                )
                dialog.setOnBtnClickListener(SettingsRedirectListener(this))
                dialog.show(supportFragmentManager)
            }
        } else if (requestCode == 13333) {
            if (grantResults.isNotEmpty() && grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                launchCamera()
            } else if (!PermissionRequester.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                val dialog = PermissionNeverShowAgainDialogFragment.newInstance(
                    getString(R.string.media_perm_title),
                    getString(R.string.media_perm_msg)
                )
                dialog.setOnBtnClickListener(SettingsRedirectDialogListener(this))
                dialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * A null comeFrom or fromTo is first turned into an empty string. fromTo is then matched
     * case-sensitively and comeFrom ignoring case. For example, fromTo travel or comeFrom Contact
     * gives a plain back, and fromTo BundleDetails finishes with NO_RESULT_CODE. A comeFrom equal
     * to the country-list constant opens a confirmation dialog whose action is a
     * DocumentFlowCallback built with 1.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (comeFrom == null) {
            comeFrom =""
        }
        var comeFromSupporetNumber = false
        if (!comeFrom.isNullOrEmpty()){
            comeFromSupporetNumber = comeFrom.equals("localPlan",true) || comeFrom.equals("Contact",true)
        }
        if (fromTo == null) {
            fromTo = ""
        }

        if (fromTo.equals("expired") || fromTo.equals("travel") || comeFromSupporetNumber) {
            super.onBackPressed()
        } else if (fromTo.equals("BundleDetails")) {
            setResult(NO_RESULT_CODE, null)
            finish()
        } else if (comeFrom.equals(Constants.Come_From_Country_list, ignoreCase = true)) {            
            val pendingAction = DocumentFlowCallback(this,1)
            showMessageDialog(
                resources.getString(R.string.alert),
                getString(R.string.so_many_without_ids),
                resources.getString(R.string.back_to_countries_page),
                R.drawable.alert_img_3,
                pendingAction
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs the default back handling without the checks in onBackPressed.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /**
         * Same value as Activity.RESULT_CANCELED; passed to setResult when leaving the bundle
         * flow.
         */
        const val NO_RESULT_CODE = 0
        /**
         * These request codes route camera and gallery results in onActivityResult, so they have
         * to differ from the other codes checked there.
         */
        const val CAMERA_REQUEST_CODE = 34964
        const val GALLERY_REQUEST_CODE = 34961

        /**
         * A static entry point, so code outside the class can reach the private
         * superOnBackPressed.
         */
        @JvmStatic
        fun callSuperOnBackPressed(activity: DocumentActivity) {
            activity.superOnBackPressed()
        }

        @JvmStatic
        @SuppressLint("Recycle")
        fun getRealPathFromUri(activity: DocumentActivity, uri: Uri?): String? {
            var cursor: Cursor? = null
            try {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                cursor = activity.contentResolver.query(uri!!, projection, null, null, null)
                val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                return cursor.getString(column_index)
            } catch (e: Exception) {
                Log.e("TAG", "getRealPathFromURI Exception : $e")
            } finally {
                cursor?.close()
            }
            return ""
        }
    }

    /**
     * An instance field, not part of the companion; a result with this code fills the country part
     * of the current question's address answer.
     */
    @JvmField val COUNTRY_PICK_REQUEST_CODE = 1010

    /**
     * Drives both the extras branch in onCreate and the back handling; the empty default sends
     * onCreate down the number-purchase path.
     */
    @JvmField var comeFrom: String? = ""
    @JvmField var goToSecondTab = false

    /**
     * Set by the Come_From branch or from the fromTo extra; onBackPressed compares it with
     * expired, travel and BundleDetails.
     */
    @JvmField var fromTo: String? = null
    @JvmField var productId: String? = null
    @JvmField var productIdYearly: String? = null
    @JvmField var localPrice: NumberLocalPrice? = null
    @JvmField var socialNumber: Boolean = false
    @JvmField var category: PhoneNumbersCategory? = null
    @JvmField var isWhatsAppNumber: Boolean = false

    @JvmField var tollFreePricesList: ArrayList<Parcelable>? = null

    @JvmField var areaName: String? = null
    @JvmField var areaDetail: String? = null
    /**
     * Sent with both the profile request and the document submission; it is null on the travel
     * path.
     */
    @JvmField var areaId: String? = null
    @JvmField var area: Area? = null
    @JvmField var number: numero.bean.Number? = null
    @JvmField var areaFlag: String? = null

    /**
     * Empty by default and replaced only on the BundleDetails path before being passed to
     * NumberDocumentTask.
     */
    @JvmField var bundleId: String? = ""
    @JvmField var countryId: String? = null
    @JvmField var dalreMex: ArrayList<Parcelable>? = null

    @JvmField var persmsValue: String? = null
    @JvmField var whatsappValue: String? = null
    @JvmField var originalPrice: String? = null
    @JvmField var coins: String? = null
    @JvmField var supplier: String? = null
    @JvmField var countryName: String? = null
    @JvmField var paymentMethods: Parcelable? = null
    @JvmField var smsEnabled: String? = null
    @JvmField var voiceEnabled: String? = null
    @JvmField var freeMinutes: String? = null
    @JvmField var countryFlag: String? = null
    @JvmField var countryPrefix: String? = null
    @JvmField var coinsPerNumber: String? = null
    @JvmField var numberLines: String? = null
    @JvmField var views: String? = null
    @JvmField var hiddenDidNumber: String? = null
    /**
     * Sent to NumberDocumentTask with every "+" removed.
     */
    @JvmField var didNumber: String? = null
}
